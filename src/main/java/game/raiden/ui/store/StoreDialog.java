/*
 * Runs the in-game item store as a small state machine over four scene2d stages (main list, buy
 * popup, not-enough popup, success popup) plus the panel held by a PurchaseDialog. Input goes to
 * whichever stage setState names; update is called each frame, processes the stages that state
 * needs, and then checks for a pending offer reward. Picking an item stores its index and opens
 * the buy popup, where quantity is adjusted and the OK button moves coins into item counts in
 * ItemStorage and saves them. Closing hands control back to the owning GameScreen.
 */
package game.raiden.ui.store;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.b_2;
import com.badlogic.gdx.utils.s;

import game.raiden.GameScreen;
import game.raiden.ItemStorage;
import game.raiden.NumberActor;
import game.raiden.Settings;
import game.raiden.ui.achievement.Assets;
import game.raiden.util.MusicPlayer;
import reward.offer.callback.OfferResult;

/**
 * All stages are built in the constructor, so the class must be created where the Assets atlases
 * and MusicPlayer are ready to use.
 */
public class StoreDialog {
	/**
	 * Regions kept as fields because the later window builders reuse them; only buildMainWindow
	 * assigns them.
	 */
	TextureRegion backgroundRegion, plusRegion, minusRegion, cancelRegion,
			okRegion, windowRegion, notEnoughRegion, okLabelRegion,
			failRegion;
	/**
	 * Holds the panel that becomes the input processor in STATE_EFFECTS; its refresh replaces
	 * normal stage updates in that state.
	 */
	public PurchaseDialog effects;
	/**
	 * Each stage is 480 by 800, so 240 and 400 in the layout code are the stage centre.
	 */
	public Stage mainStage, buyStage, notEnoughStage, successStage;
	/**
	 * These ids double as indexes into itemCosts and as case labels in the purchase switch, so
	 * they must stay 0..3 and unique.
	 */
	private final int shieldId = 0;
	private final int bombId = 1;
	private final int scoreId = 2;
	private final int timewarpId = 3;
	/**
	 * Price per unit in coins, indexed by item id: shield costs 2, the other three cost 1.
	 */
	private final int[] itemCosts = { 2, 1, 1, 1 };
	/**
	 * Initialized final fields are constant variables, so they can serve as case labels in
	 * setState and update; values must stay distinct or those switches stop compiling.
	 */
	public final byte STATE_MAIN = 0;
	public final byte STATE_BUY = 4;
	public final byte STATE_NOT_ENOUGH = 1;
	public final byte STATE_SUCCESS = 2;
	public final byte STATE_EFFECTS = 3;
	/**
	 * quantity starts at 1 and is put back to 1 after a purchase or a cancel, but not when the
	 * player is sent to the not-enough popup, so the chosen amount survives a return to the buy
	 * popup.
	 */
	private int quantity = 1, selectedIndex, totalPrice;
	public GameScreen parent;
	public byte state;
	/**
	 * Played only on a successful purchase.
	 */
	private Sound coinSound;

	public StoreDialog(GameScreen parent) {
		this.parent = parent;
		init();
	}

	/**
	 * buildMainWindow must run first: it fills windowRegion, okRegion, cancelRegion, plusRegion,
	 * minusRegion, notEnoughRegion and okLabelRegion, which the other three builders read, and
	 * buildNotEnoughWindow also takes its centre from mainStage.
	 */
	private void init() {
		coinSound = MusicPlayer.loadSound("pickup_coin.ogg");
		buildMainWindow();
		buildBuyWindow();
		buildNotEnoughWindow();
		buildSuccessWindow();
		// Created last and handed this dialog.
		effects = new PurchaseDialog(this);
	}

	/**
	 * Loads all shared regions and fills the main stage; the buttons here only change state, apart
	 * from the cancel button, which closes the store.
	 */
	private void buildMainWindow() {
		mainStage = new Stage(480, 800, true);
		backgroundRegion = Assets.getInstance().loadingAtlas.a("loadingBg");
		okRegion = Assets.getInstance().buttonAtlas.a("buttonOk");
		cancelRegion = Assets.getInstance().buttonAtlas.a("buttonCancel");
		TextureAtlas.AtlasRegion board1Region = Assets.getInstance().store.a("board1");
		TextureAtlas.AtlasRegion board2Region = Assets.getInstance().store.a("board2");
		TextureAtlas.AtlasRegion coinRegion = Assets.getInstance().store.a("coin");
		TextureRegion coinBgRegion = Assets.getInstance().store.a("coinBg");
		windowRegion = Assets.getInstance().store.a("button-tipwindows");
		plusRegion = Assets.getInstance().store.a("button-plus");
		minusRegion = Assets.getInstance().store.a("button-minus");
		TextureAtlas.AtlasRegion shiledRegion = Assets.getInstance().storeLabel
				.a("button-shiled");
		TextureAtlas.AtlasRegion bombRegion = Assets.getInstance().storeLabel
				.a("button-bomb");
		TextureAtlas.AtlasRegion scoreRegion = Assets.getInstance().storeLabel
				.a("button-score");
		TextureAtlas.AtlasRegion timewarpRegion = Assets.getInstance().storeLabel
				.a("button-timewarp");
		TextureAtlas.AtlasRegion getCoinRegion = Assets.getInstance().storeLabel
				.a("button-getcoin");
		TextureAtlas.AtlasRegion freeCoinRegion = Assets.getInstance().storeLabel
				.a("button-freecoin");
		TextureRegion titleRegion = Assets.getInstance().storeLabel
				.a("label-title");
		notEnoughRegion = Assets.getInstance().storeLabel.a("label-notenough");
		okLabelRegion = Assets.getInstance().storeLabel.a("label-ok");
		failRegion = Assets.getInstance().storeLabel.a("label-fail");

		b_2 bgImage = new b_2(backgroundRegion, s.none,
				1, "actor");
		bgImage.e_3 = 0;
		bgImage.f_3 = 0;
		bgImage.n.set(bgImage.n.r / 2, bgImage.n.g / 2,
				bgImage.n.b / 2, 1);
		mainStage.a(bgImage);
		b_2 backPack1Image = new b_2(board1Region, s.none,
				1, "actor");
		backPack1Image.e_3 = 75;
		backPack1Image.f_3 = 645;
		mainStage.a(backPack1Image);
		b_2 backPack2Image = new b_2(board2Region, s.none,
				1, "actor");
		backPack2Image.e_3 = 25;
		backPack2Image.f_3 = 175;
		mainStage.a(backPack2Image);
		b_2 titleImage = new b_2(titleRegion, s.none,
				1, "trTitle");
		// Centres the title horizontally; the same width-minus-half-region pattern centres the
		// coin background below.
		titleImage.e_3 = mainStage.a() / 2 - titleRegion.getRegionWidth()
				/ 2;
		titleImage.f_3 = 660;
		mainStage.a(titleImage);

		b_2 cancelButton = new b_2(cancelRegion, s.none,
				1, "btnCancel") {
			@Override
			public boolean a(float f, float g, int i) {
				close();
				return false;
			}
		};
		cancelButton.e_3 = 480 - cancelButton.h();
		cancelButton.f_3 = 10;
		mainStage.a(cancelButton);
		b_2 coinBackgroundImage = new b_2(coinBgRegion, s.none,
				1, "imgCoinBg");
		coinBackgroundImage.e_3 = mainStage.a() / 2
				- coinBgRegion.getRegionWidth() / 2;
		coinBackgroundImage.f_3 = 580;
		mainStage.a(coinBackgroundImage);
		b_2 coinImage = new b_2(coinRegion, s.none,
				1, "imgCoin");
		coinImage.e_3 = 160;
		coinImage.f_3 = 585;
		mainStage.a(coinImage);

		TextureAtlas.AtlasRegion coinNumRegion = Assets.getInstance().num05
				.a("num05");
		NumberActor coinCount = new NumberActor(coinNumRegion, 8, "numCoin");
		coinCount.e_3 = 210;
		coinCount.f_3 = 602;
		mainStage.a(coinCount);

		// Each item button only records its id and opens the buy popup; the purchase itself
		// happens in the buy popup's OK handler.
		b_2 btnShield = new b_2(shiledRegion, s.none,
				1, "btnShiled") {
			@Override
			public boolean a(float f, float g, int i) {
				selectItem(shieldId);
				return false;
			}
		};
		btnShield.e_3 = 60;
		btnShield.f_3 = 400;
		mainStage.a(btnShield);

		b_2 btnBomb = new b_2(bombRegion, s.none,
				1, "btnBomb") {

			@Override
			public boolean a(float f, float g, int i) {
				selectItem(bombId);
				return false;
			}
		};
		// The English label art gets slightly different offsets than every other language.
		if (Settings.language.equals("en")) {
			btnBomb.e_3 = 248;
			btnBomb.f_3 = 397;
		} else {
			btnBomb.e_3 = 250;
			btnBomb.f_3 = 400;
		}
		mainStage.a(btnBomb);

		b_2 btnScore = new b_2(scoreRegion, s.none,
				1, "btnScore") {

			@Override
			public boolean a(float f, float g, int i) {
				selectItem(scoreId);
				return false;
			}
		};
		if (Settings.language.equals("en")) {
			btnScore.e_3 = 58;
			btnScore.f_3 = 225;
		} else {
			btnScore.e_3 = 56;
			btnScore.f_3 = 225;
		}
		mainStage.a(btnScore);

		b_2 btnTimewarp = new b_2(timewarpRegion, s.none,
				1, "btnTimewarp") {
			@Override
			public boolean a(float f, float g, int i) {
				selectItem(timewarpId);
				return false;
			}
		};
		if (Settings.language.equals("en")) {
			btnTimewarp.e_3 = 249;
			btnTimewarp.f_3 = 234;
		} else {
			btnTimewarp.e_3 = 250;
			btnTimewarp.f_3 = 222;
		}
		mainStage.a(btnTimewarp);

		// Earn coins.
		b_2 btnGetCoin = new b_2(getCoinRegion, s.none,
				1, "btnGetcoin") {
			@Override
			public boolean a(float f, float g, int i) {
				setState(STATE_EFFECTS);
				return false;
			}
		};
		// The get-coin button is added only for playerSpeed 0 or 2; for any other value it is
		// built but never added, so it cannot be pressed.
		switch (Settings.playerSpeed) {
		case 0:
			btnGetCoin.e_3 = 140;
			btnGetCoin.f_3 = 105;
			mainStage.a(btnGetCoin);
			break;
		case 2:
			btnGetCoin.e_3 = 140;
			btnGetCoin.f_3 = 105;
			mainStage.a(btnGetCoin);
			break;
		default:
			break;
		}
		// Earn coins free.
		if (Settings.soundSetting.equals("on")) {
			// Built only when soundSetting is "on", and then added only for playerSpeed 1 or 2.
			b_2 btnFreeCoin = new b_2(freeCoinRegion, s.none,
					1, "btnFreecoin") {

				@Override
				public boolean a(float f, float g, int i) {
					return false;
				}

			};
			// At 1 it takes the get-coin slot at x 140; at 2 both buttons show, get-coin at 140
			// and this one at 250.
			switch (Settings.playerSpeed) {
			case 1:
				btnFreeCoin.e_3 = 140;
				btnFreeCoin.f_3 = 105;
				mainStage.a(btnFreeCoin);
				break;
			case 2:
				btnFreeCoin.e_3 = 250;
				btnFreeCoin.f_3 = 105;
				mainStage.a(btnFreeCoin);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Builds the quantity and total popup centred on the stage; the number actors here are
	 * refreshed by updateBuyLabels while the state is STATE_BUY or STATE_NOT_ENOUGH.
	 */
	private void buildBuyWindow() {
		buyStage = new Stage(480, 800, true);
		b_2 buyBoard = new b_2(windowRegion, s.none,
				1, "buyBoard");
		buyBoard.e_3 = buyStage.a() / 2 - windowRegion.getRegionWidth()
				/ 2;
		buyBoard.f_3 = buyStage.b() / 2
				- windowRegion.getRegionHeight() / 2;
		buyStage.a(buyBoard);

		TextureRegion quantityLabelRegion = Assets.getInstance().storeLabel
				.a("label-quantity");
		b_2 quantityLabelImage = new b_2(quantityLabelRegion,
				s.none, 1, "imgFrame1");
		quantityLabelImage.e_3 = buyStage.a() / 2
				- quantityLabelRegion.getRegionWidth() / 2;
		quantityLabelImage.f_3 = buyStage.b() / 2 + 140;
		buyStage.a(quantityLabelImage);

		TextureRegion totalLabelRegion = Assets.getInstance().storeLabel
				.a("label-total");
		b_2 totalLabelImage = new b_2(totalLabelRegion, s.none,
				1, "imgFrame2");
		totalLabelImage.e_3 = buyStage.a() / 2 - totalLabelRegion.getRegionWidth()
				/ 2;
		totalLabelImage.f_3 = buyStage.b() / 2 + 10;
		buyStage.a(totalLabelImage);

		TextureRegion frameRegion = Assets.getInstance().store
				.a("button-frame");
		b_2 frameImage1 = new b_2(frameRegion, s.none,
				1, "imgFrame1");
		frameImage1.e_3 = buyStage.a() / 2 - frameRegion.getRegionWidth()
				/ 2;
		frameImage1.f_3 = buyStage.b() / 2 + 60;
		buyStage.a(frameImage1);
		b_2 frameImage2 = new b_2(frameRegion, s.none,
				1, "imgFrame2");
		frameImage2.e_3 = buyStage.a() / 2 - frameRegion.getRegionWidth()
				/ 2;
		frameImage2.f_3 = buyStage.b() / 2 - 70;
		buyStage.a(frameImage2);

		b_2 btnPlus = new b_2(plusRegion, s.none,
				1, "btnPlus") {
			@Override
			public boolean a(float f, float g, int i) {
				// Quantity is kept between 1 and 9999: plus stops at 9999 and minus stops at 1, so
				// a press at either end leaves it unchanged.
				if (quantity < 9999)
					quantity++;
				return false;
			}
		};
		btnPlus.e_3 = 380;
		btnPlus.f_3 = 472;
		buyStage.a(btnPlus);

		b_2 btnMinus = new b_2(minusRegion, s.none,
				1, "btnMinus") {
			@Override
			public boolean a(float f, float g, int i) {
				if (quantity > 1)
					quantity--;
				return false;
			}
		};
		btnMinus.e_3 = 55;
		btnMinus.f_3 = 472;
		buyStage.a(btnMinus);

		TextureAtlas.AtlasRegion quantityRegion = Assets.getInstance().num07
				.a("num07");
		NumberActor numQuantity = new NumberActor(quantityRegion, 1, "numQuantity");
		numQuantity.e_3 = buyStage.a() / 2 ;
		numQuantity.f_3 = buyStage.b() / 2 +77;
		buyStage.a(numQuantity);
		NumberActor numTotal = new NumberActor(quantityRegion, 1, "numTotal");
		numTotal.e_3 = buyStage.a() / 2 ;
		numTotal.f_3 = buyStage.b() / 2 - 53;
		buyStage.a(numTotal);

		b_2 btnok = new b_2(okRegion, s.none,
				1, "btnok") {
			@Override
			public boolean a(float f, float g, int i) {
				// Cost is recomputed from the live quantity rather than the stored totalPrice;
				// e.g. shield at quantity 3 needs 6 coins, so with 5 coins this goes to
				// STATE_NOT_ENOUGH, while timewarp at quantity 4 with exactly 4 coins passes and
				// leaves 0.
				if (quantity * itemCosts[selectedIndex] <= ItemStorage.coinCount) {
					MusicPlayer.playSound(coinSound);
					// Items are credited before coins are taken; both changes happen in the same
					// handler before saveItems, so the saved data holds both.
					switch (selectedIndex) {
					case shieldId:
						ItemStorage.shieldCount+=quantity;
						break;
					case bombId:
						ItemStorage.bombCount+=quantity;
						break;
					case scoreId:
						ItemStorage.bombScoreCount+=quantity;
						break;
					case timewarpId:
						ItemStorage.bombTimeCount+=quantity;
						break;						
					}
					ItemStorage.coinCount -= quantity * itemCosts[selectedIndex];
					ItemStorage.saveItems();
					// Resetting here means the next item opened starts at 1 again; the handler
					// returns to the main list, not to the success popup.
					quantity = 1;
					setState(STATE_MAIN);  
				}else {
					setState(STATE_NOT_ENOUGH);
				}
				return false;
			}
		};
		// Offsets from the stage centre so the button sits near the bottom-left of the window
		// graphic; the cancel button shares the same height.
		btnok.e_3 = 240 - windowRegion.getRegionWidth()
				/ 2  + 15;
		btnok.f_3 = 400 - windowRegion.getRegionHeight()
				/ 2 + 35;
		buyStage.a(btnok);
		// Drops the chosen quantity and returns to the main list without touching any counts.
		b_2 btncancel = new b_2(cancelRegion, s.none,
				1, "btncancel") {
			@Override
			public boolean a(float f, float g, int i) {
				quantity = 1;
				setState(STATE_MAIN);
				return false;
			}
		

		};
		btncancel.e_3 = 250;
		btncancel.f_3 = 400 - windowRegion.getRegionHeight()
				/ 2 + 35;
		buyStage.a(btncancel);
	}

	/**
	 * Its OK button returns to STATE_BUY, where the previous item and quantity are still set, so
	 * the player can lower the amount and retry.
	 */
	private void buildNotEnoughWindow() {
		notEnoughStage = new Stage(480, 800, true);
		b_2 buyBoard = new b_2(windowRegion, s.none,
				1, "imgWindow");
		// Positions use mainStage size, which works because every stage here is 480 by 800.
		buyBoard.e_3 = mainStage.a() / 2 - windowRegion.getRegionWidth()
				/ 2;
		buyBoard.f_3 = mainStage.b() / 2
				- windowRegion.getRegionHeight() / 2;
		notEnoughStage.a(buyBoard);
		b_2 notEnoughImage = new b_2(notEnoughRegion, s.none,
				1, "imgWindow");
		notEnoughImage.e_3 = mainStage.a() / 2
				- notEnoughRegion.getRegionWidth() / 2;
		notEnoughImage.f_3 = mainStage.b() / 2
				- notEnoughRegion.getRegionHeight() / 2;
		notEnoughStage.a(notEnoughImage);
		b_2 btncancel = new b_2(okRegion, s.none,
				1, "btnCancel") {
			@Override
			public boolean a(float f, float g, int i) {
				setState(STATE_BUY);
				return false;
			}

		};
		btncancel.e_3 = 240 - windowRegion.getRegionWidth()
				/ 2 + 20;
		btncancel.f_3 = 400 - windowRegion.getRegionHeight()
				/ 2 + 40;
		notEnoughStage.a(btncancel);
	}

	/**
	 * setState can route input here through STATE_SUCCESS, and update processes this stage in that
	 * state.
	 */
	private void buildSuccessWindow() {
		successStage = new Stage(480, 800, true);
		b_2 buyBoard = new b_2(windowRegion, s.none,
				1, "imgWindow");
		buyBoard.e_3 = successStage.a() / 2 - windowRegion.getRegionWidth()
				/ 2;
		buyBoard.f_3 = successStage.b() / 2
				- windowRegion.getRegionHeight() / 2;
		successStage.a(buyBoard);
		b_2 okImage = new b_2(okLabelRegion, s.none,
				1, "imgWindow");
		okImage.e_3 = successStage.a() / 2
				- okLabelRegion.getRegionWidth() / 2;
		okImage.f_3 = successStage.b() / 2
				- okLabelRegion.getRegionHeight() / 2;
		successStage.a(okImage);
		b_2 btncancelBtn = new b_2(okRegion, s.none,
				1, "btnCancel") {
			@Override
			public boolean a(float f, float g, int i) {
				setState(STATE_MAIN);
				return false;
			}
		};
		btncancelBtn.e_3 = 240 - windowRegion.getRegionWidth() / 2
				+ 20;
		btncancelBtn.f_3 = 400
				- windowRegion.getRegionHeight() / 2 + 40;
		successStage.a(btncancelBtn);
	}

	/**
	 * totalPrice is set for the current quantity, but updateBuyLabels recomputes it every frame
	 * while the buy popup is shown.
	 */
	private void selectItem(int itemIndex) {
		selectedIndex = itemIndex;
		totalPrice = itemCosts[itemIndex] * quantity;
		setState(STATE_BUY);
	}

	/**
	 * Only routes input: one processor at a time, so stages not named here ignore touches; an
	 * unknown value stores the state but leaves the input processor as it was.
	 */
	public void setState(byte state) {
		this.state = state;
		switch (state) {
		case STATE_MAIN:
			Gdx.input.setInputProcessor(mainStage);
			break;
		case STATE_NOT_ENOUGH:
			Gdx.input.setInputProcessor(notEnoughStage);
			break;
		case STATE_SUCCESS:
			Gdx.input.setInputProcessor(successStage);
			break;
		case STATE_EFFECTS:
			Gdx.input.setInputProcessor(effects.purchasePanel);
			break;
		case STATE_BUY:
			Gdx.input.setInputProcessor(buyStage);
			break;
		default:
			break;
		}
	}

	/**
	 * Must be called once per frame. In the popup states the main and buy stages are processed
	 * before the popup stage, and in STATE_EFFECTS only the purchase dialog is refreshed.
	 */
	public void update() {
		switch (state) {
		case STATE_MAIN:
			updateCoinLabel();
			break;
		// Quantity and total keep updating under the not-enough popup, so they show the rejected
		// amount.
		case STATE_NOT_ENOUGH:
			updateCoinLabel();
			updateBuyLabels();
			notEnoughStage.d();
			notEnoughStage.a(Gdx.graphics.getDeltaTime());
			break;
		case STATE_SUCCESS:
			updateCoinLabel();
			successStage.d();
			successStage.a(Gdx.graphics.getDeltaTime());
			break;
		case STATE_EFFECTS:
			effects.refresh();
			break;
		case STATE_BUY:
			updateCoinLabel();
			updateBuyLabels();
			break;

		default:
			break;
		}
		// Runs after the state switch in every state, so an offer result is used within one frame
		// whatever screen is open.
		applyPendingBonus();
	}

	/**
	 * Reads the live coin total each call, so purchases and offer bonuses show up without any
	 * explicit notify.
	 */
	private void updateCoinLabel() {
		NumberActor coin = (NumberActor) mainStage.a("numCoin");
		coin.setValue(ItemStorage.coinCount);
		mainStage.d();
		mainStage.a(Gdx.graphics.getDeltaTime());
	}

	/**
	 * The local named quantity shadows the field; this.quantity is the chosen amount, and the
	 * local is reused for both number actors.
	 */
	private void updateBuyLabels() {
		NumberActor quantity = (NumberActor) buyStage
				.a("numQuantity");
		quantity.setValue(this.quantity);
		// Example: bomb at quantity 7 gives 7 times 1 equals 7 shown as the total.
		this.totalPrice = this.quantity * itemCosts[selectedIndex];
		quantity = (NumberActor) buyStage.a("numTotal");
		quantity.setValue(totalPrice);
		buyStage.d();
		buyStage.a(Gdx.graphics.getDeltaTime());
	}

	/**
	 * Gives control back to GameScreen in its play state, but paused and with its input turned
	 * back on.
	 */
	private void close() {
		parent.setState(parent.STATE_PLAY);
		parent.paused = true;
		parent.setInputEnabled(true);
	}

	/**
	 * Public entry point that does the same as the main cancel button.
	 */
	public void hide() {
		close();
	}

	// Status 1 grants 20 coins, status 2 is discarded; both are reset to -1.
	private void applyPendingBonus() {
		// Resetting to -1 after handling keeps the 20 coins from being added again on the next
		// frame.
		if (OfferResult.status == 1) {
			ItemStorage.coinCount += 20;
			ItemStorage.saveItems();
			OfferResult.status = -1;
		} else if (OfferResult.status == 2) {
			OfferResult.status = -1;
		}
	}
}
