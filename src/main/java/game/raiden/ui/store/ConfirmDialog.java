/*
 * Builds a 480 x 800 stage with the offer image centred and the buy and exit buttons 30 units up.
 * The owner must call update each frame so the stage acts and draws, and must route the back key
 * to exit. A buy goes through Billing.order. On success it records the activation, drops
 * GameScreen's reference to this dialog and resumes play. Exit hands control to
 * GameScreen.quitGame.
 */
package game.raiden.ui.store;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.b_2;
import com.badlogic.gdx.utils.s;

import billing.core.Billing;

import game.raiden.GameScreen;
import game.raiden.SaveData;
import game.raiden.Settings;
import game.raiden.ui.achievement.Assets;

/**
 * The activation offer. GameScreen opens it at the gift rank and distance; the game stays behind
 * it until the activation is paid, and leaving it goes back to the main menu.
 */
public class ConfirmDialog {
	public Stage mainPanel;
	private GameScreen game;

	public ConfirmDialog(GameScreen game) {
		this.game = game;
		build();
	}

	private void build() {
		mainPanel = new Stage(480, 800, true);
		TextureRegion offerRegion = Assets.getInstance().act.a("offer");
		TextureRegion buyRegion = Assets.getInstance().act.a("buttonBuy");
		TextureRegion exitRegion = Assets.getInstance().act.a("buttonExit");

		b_2 offer = new b_2(offerRegion, s.none, 1, "imgOffer");
		offer.e_3 = mainPanel.a() / 2 - offerRegion.getRegionWidth() / 2;
		offer.f_3 = mainPanel.b() / 2 - offerRegion.getRegionHeight() / 2;
		mainPanel.a(offer);

		b_2 btnBuy = new b_2(buyRegion, s.none, 1, "btnBuy") {
			@Override
			public boolean a(float x, float y, int pointer) {
				// Only a paid order activates; unpaid leaves the offer up.
				if (Billing.order("activation")) {
					Settings.activated = true;
					SaveData.saveActivation();
					// Activated, the game has no offer, so checkGift can't open it again.
					game.giftMenu = null;
					// Play resumes and input is switched back on only inside the paid branch, so
					// an unpaid order changes neither.
					game.setState(game.STATE_PLAY);
					game.setInputEnabled(true);
				}
				return false;
			}
		};
		// Buy sits at the left edge; exit is placed against the right side of the 480-wide stage.
		btnBuy.e_3 = 0;
		btnBuy.f_3 = 30;
		mainPanel.a(btnBuy);

		b_2 btnExit = new b_2(exitRegion, s.none, 1, "btnExit") {
			@Override
			public boolean a(float x, float y, int pointer) {
				exit();
				return false;
			}
		};
		btnExit.e_3 = 480 - btnExit.h();
		btnExit.f_3 = 30;
		mainPanel.a(btnExit);
	}

	/**
	 * Call once per frame while the offer is open.
	 */
	public void update() {
		mainPanel.d();
		mainPanel.a(Gdx.graphics.getDeltaTime());
	}

	/**
	 * Back key and the exit button: leave the game for the main menu.
	 */
	public void exit() {
		// Does not close this dialog itself; what the player sees next depends on
		// GameScreen.quitGame.
		game.quitGame();
	}
}
