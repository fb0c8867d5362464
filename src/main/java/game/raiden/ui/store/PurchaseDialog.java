/*
 * Builds a 480 x 800 stage with a centred window, a free-coin button in its middle and a close
 * button near its corner. The outcome goes out through a static field, not a callback. Which field
 * depends on the constructor used: the CoinPopup form writes PendingEvent.code, while the
 * StoreDialog form writes OfferResult.status and switches the store back to its main state. The
 * receivers must read those fields themselves, and refresh must run each frame for the buttons to
 * respond.
 */
package game.raiden.ui.store;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.b_2;
import com.badlogic.gdx.utils.s;

import game.raiden.ui.achievement.Assets;
import game.raiden.ui.popup.CoinPopup;
import obvetec.main.ch.smsypy.ad.AdDisplayer;
import reward.offer.callback.OfferResult;
import sdk.event.state.PendingEvent;

/**
 * Offers a rewarded ad for coins. A shown ad answers 1, closing answers 2: to the continue popup
 * through PendingEvent (1 revive, 2 back to the popup), to the store through OfferResult (1 gives
 * 20 coins), which then shows its main window again.
 */
public class PurchaseDialog {
	public Stage purchasePanel;
	private CoinPopup popup;
	private StoreDialog storeDialog;

	/**
	 * Exactly one of popup and storeDialog is set; sendResult tests popup to decide which side to
	 * answer.
	 */
	public PurchaseDialog(CoinPopup popup) {
		this.popup = popup;
		build();
	}

	public PurchaseDialog(StoreDialog storeDialog) {
		this.storeDialog = storeDialog;
		build();
	}

	private void build() {
		purchasePanel = new Stage(480, 800, true);
		TextureRegion windowRegion = Assets.getInstance().store.a("button-tipwindows");
		TextureRegion closeRegion = Assets.getInstance().store.a("button-x");
		TextureRegion adRegion = Assets.getInstance().storeLabel.a("button-freecoin");

		b_2 imgWindow = new b_2(windowRegion, s.none, 1, "imgWindow");
		imgWindow.e_3 = purchasePanel.a() / 2 - windowRegion.getRegionWidth() / 2;
		imgWindow.f_3 = purchasePanel.b() / 2 - windowRegion.getRegionHeight() / 2;
		purchasePanel.a(imgWindow);

		b_2 btnWatchAd = new b_2(adRegion, s.none, 1, "btnWatchAd") {
			@Override
			public boolean a(float x, float y, int pointer) {
				// Not loaded (2) or offline (3) leaves the dialog as it is.
				if (AdDisplayer.showRewardedVideo() == 1) {
					sendResult(1);
				}
				return false;
			}
		};
		// 240, 400 is the centre of the 480 x 800 stage, so the button sits in the middle of the
		// centred window.
		btnWatchAd.e_3 = 240 - adRegion.getRegionWidth() / 2;
		btnWatchAd.f_3 = 400 - adRegion.getRegionHeight() / 2;
		purchasePanel.a(btnWatchAd);

		b_2 btnClose = new b_2(closeRegion, s.none, 1, "btnClose") {
			@Override
			public boolean a(float x, float y, int pointer) {
				sendResult(2);
				return false;
			}
		};
		// Same corner as the continue popup's window close button.
		btnClose.e_3 = 240 + windowRegion.getRegionWidth() / 2 - 65;
		// 240 + width / 2 is the window's right edge and 400 + height / 2 its upper edge, so the
		// button sits 65 in from the right and 70 in from the top.
		btnClose.f_3 = 400 + windowRegion.getRegionHeight() / 2 - 70;
		purchasePanel.a(btnClose);
	}

	private void sendResult(int result) {
		// The popup form only sets the code; the store form also changes the store's state.
		if (popup != null) {
			PendingEvent.code = result;
		} else {
			OfferResult.status = result;
			storeDialog.setState(storeDialog.STATE_MAIN);
		}
	}

	/**
	 * Call once per frame while the dialog is open.
	 */
	public void refresh() {
		purchasePanel.d();
		purchasePanel.a(Gdx.graphics.getDeltaTime());
	}
}
