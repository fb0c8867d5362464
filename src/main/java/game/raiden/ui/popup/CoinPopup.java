/*
 * Shows the screen used after a run ends: its coin button starts a rewarded video, and a
 * successful video resumes the game. It also holds a separate window stage and a purchase dialog.
 * The byte field state chooses what update draws each frame, and setState moves Gdx.input to the
 * matching stage. The constructor builds both stages, with buildMainStage ending in buildWindow,
 * so neither is null once an instance exists. update also polls the static PendingEvent.code every
 * frame, so events set elsewhere take effect on the next frame.
 */
package game.raiden.ui.popup;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.b_2;
import com.badlogic.gdx.utils.s;

import game.raiden.GameScreen;
import game.raiden.NumberActor;
import game.raiden.ui.achievement.Assets;
import game.raiden.ui.store.App;
import game.raiden.ui.store.PurchaseDialog;
import game.raiden.util.MusicPlayer;
import obvetec.main.ch.smsypy.ad.AdDisplayer;
import sdk.event.state.PendingEvent;

/** 
 * 动作游戏中死后继续,使用了复活币, 金币不足等弹框
 * 
 * */
public class CoinPopup {
	public PurchaseDialog store;

	public GameScreen game;
	public byte state;
	public Stage mainStage;
	public Stage windowStage;
	/**
	 * Starting value for countdown, which reset puts back to 10.
	 */
	private final byte countdownLimit = 10;
	public final byte stateHidden = 0;
	private Sound pickupSound;
	private Sound clickSound;
	private long startTime;
	TextureRegion windowBg; 
	TextureRegion btnX; 
	TextureRegion coinIcon;
	TextureRegion coinBg;
	TextureRegion labelNotEnough;
	TextureRegion btnGetCoin;
	TextureRegion btnFreeCoin;
	
	
	/**
	 * These byte constants are final with constant initializers, and that is what lets update and
	 * setState use them as case labels; removing final would stop both switches compiling.
	 */
	public final byte stateResume = 4;
	public final byte stateWindow = 1;
	public final byte stateStore = 3;
	private int countdown = countdownLimit;

	public CoinPopup(GameScreen game) {
		this.game = game;
		buildMainStage();
	}

	private void buildMainStage() {
		TextureAtlas.AtlasRegion bgTex = Assets.getInstance().pauseBg.a("pauseBg");
		TextureRegion coinTex = Assets.getInstance().countdown.a("coin");
		TextureRegion b1T = Assets.getInstance().menuTipsThird.a("countDownTip");
		windowBg = Assets.getInstance().store.a("button-tipwindows");
		btnX = Assets.getInstance().store.a("button-x");
		coinIcon = Assets.getInstance().store.a("coin");
		coinBg = Assets.getInstance().store.a("coinBg");
		btnGetCoin = Assets.getInstance().storeLabel.a("button-getcoin");
		btnFreeCoin = Assets.getInstance().storeLabel.a("button-freecoin");
		labelNotEnough = Assets.getInstance().storeLabel.a("label-notenough");
		//选择购买金币或者其他
		if(store==null){
			store = new PurchaseDialog(this);
		}
		mainStage = new Stage(480, 800, true);
		b_2 actorBg = new b_2(bgTex, s.none, 1, "bg");
		actorBg.e_3 = 0;
		actorBg.f_3 = 0;
		actorBg.n.a = 0.8f;//透明度8成的background
		
		b_2 actorDescr = new b_2(b1T, s.none, 1, "bg");
		actorDescr.e_3 = mainStage.a() / 2 - b1T.getRegionWidth() / 2;
		actorDescr.f_3 = mainStage.b() * 7 / 10-110;
		
		b_2 btnReturn = new b_2(coinTex, s.none, 1, "btnCoin") {
			public boolean a(float x, float y,
					int pointer) {
				// Only the results 1, 2 and 3 are acted on; any other value does nothing, and the
				// override returns false in every case.
				int adState = AdDisplayer.showRewardedVideo();
				if (adState == 1) {
					// On result 1 the coin is granted 3000 ms later through the Android main
					// looper, so collectCoin runs on that thread at a later time, not inside this
					// call.
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){
						public void run() {
							collectCoin();
						}
					},3000);

				}else if(adState == 3){
					//广告没打开
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							game.setState(game.STATE_OVER);
							game.gameOverMenu.reset();
							Gdx.input.setInputProcessor(game.gameOverMenu.stage);
							Toast.makeText(App.getInstance(), "Please open the network to ensure the continuation of the game!", Toast.LENGTH_SHORT).show();
						}
					});
				} else if (adState == 2) {
					//广告没加载
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							game.setState(game.STATE_OVER);
							game.gameOverMenu.reset();
							Gdx.input.setInputProcessor(game.gameOverMenu.stage);
							Toast.makeText(App.getInstance(), "ad not loaded!", Toast.LENGTH_SHORT).show();
						}
					});

				}
				return false;
			}

		};
		btnReturn.e_3 = mainStage.a() / 2 - coinTex.getRegionWidth() / 2;
		btnReturn.f_3 = mainStage.b() * 2 / 10;
		
		b_2 actorCoinBg = new b_2(coinBg, s.none, 1, "imgCoinBg");
		actorCoinBg.e_3 = mainStage.a() / 2 -coinBg.getRegionWidth() / 2 + 215;
		actorCoinBg.f_3 = 5;
		b_2 actorCoin = new b_2(coinIcon, s.none, 1, "imgCoin");
		actorCoin.e_3 = 375;
		actorCoin.f_3 = 10;
		TextureAtlas.AtlasRegion num05 = Assets.getInstance().num05.a("num05");
		NumberActor numCoin = new NumberActor(num05, 8, 
				"numCoin");
		numCoin.e_3 = 425;
		numCoin.f_3 = 27;


		mainStage.a(actorBg);
		mainStage.a(actorDescr);
		mainStage.a(btnReturn);
		startTime = System.currentTimeMillis();

		clickSound = MusicPlayer.loadSound("click1.ogg");
		pickupSound = MusicPlayer.loadSound("pickup_coin.ogg");

		// buildWindow reads windowBg, btnX, btnGetCoin and labelNotEnough, so it must run after
		// they are loaded above.
		buildWindow();
	}
	
	private void buildWindow() {
		windowStage = new Stage(480, 800, true);
		final b_2 imgWindow = new b_2(windowBg, s.none, 1, "imgWindow");
		imgWindow.e_3 = windowStage.a() / 2 -windowBg.getRegionWidth() / 2;
		imgWindow.f_3 = windowStage.b() / 2 -windowBg.getRegionHeight() / 2;
		final b_2 imgNotEnough = new b_2(labelNotEnough, s.none, 1, "imgWindow");
		imgNotEnough.e_3 = windowStage.a() / 2 -labelNotEnough.getRegionWidth() / 2;
		imgNotEnough.f_3 = windowStage.b() / 2 -labelNotEnough.getRegionHeight() / 2+50;
		b_2 btnCancel = new b_2(btnX, s.none, 1, "btnCancel") {
			public boolean a(float x, float y, int pointer) {

				// Closing the window goes back to stateHidden, which also hands input back to
				// mainStage through setState.
				setState(stateHidden);
				return false;
			}
			
		};
		// 240 and 400 are half of the 480 by 800 passed to the Stage constructor. With a 300-wide,
		// 200-high windowBg this gives 240+150-65=325 here and 400+100-70=430 below.
		btnCancel.e_3 = 240+windowBg.getRegionWidth() / 2 - 65;
		btnCancel.f_3 = 400+windowBg.getRegionHeight() / 2 - 70;
		b_2 btnGet = new b_2(btnGetCoin, s.none, 1, "trGetcoin") {
			public boolean a(float x, float y,
					int pointer) {
				return false;
			}
			
		};
		btnGet.e_3 = 240 - btnGetCoin.getRegionWidth() / 2;
		btnGet.f_3 = 400 -windowBg.getRegionHeight() / 2 +30;
		windowStage.a(imgWindow);
		windowStage.a(imgNotEnough);
		windowStage.a(btnCancel);
		windowStage.a(btnGet);
	}
	/**
	 * stateResume and unknown values only store the state. No stage is passed to Gdx.input for them.
	 */
	public void setState(byte newState) {
		this.state = newState;
		switch (newState) {
		case stateHidden:

			Gdx.input.setInputProcessor(mainStage);
			break;
		case stateWindow:
			Gdx.input.setInputProcessor(windowStage);
			break;
		case stateStore:
			Gdx.input.setInputProcessor(store.purchasePanel);
			break;
		}
	}

	private void collectCoin() {
		// Both the delayed ad callback and PendingEvent code 1 reach this method, and each plays
		// the pickup sound before game.continueGame.
		MusicPlayer.playSound(pickupSound);
		game.continueGame();
	}

	/**
	 * This only resets fields. Unlike setState(stateHidden), it does not pass mainStage to Gdx.input.
	 */
	public void reset() {
		countdown = countdownLimit;
		startTime = 0;
		state = stateHidden;
	}

	private void onIdle() {

	}

	public void update() {
		// stateStore draws nothing from mainStage and only refreshes the store. stateWindow draws
		// mainStage first and then windowStage on top of it.
		switch (state) {
		case stateHidden:
			onIdle();
			renderMain();
			break;
		case stateResume:
			renderMain();
			break;
		case stateWindow:
			renderMain();
			windowStage.d();
			windowStage.a(Gdx.graphics.getDeltaTime());
			break;
		case stateStore:
			store.refresh();
			break;
		}

		// This runs after the switch in every state, including stateStore, so pending events are
		// handled whatever is on screen.
		checkPendingAction();
	}

	private void renderMain() {
		mainStage.d();
		mainStage.a(Gdx.graphics.getDeltaTime());
	}

	// 1：领取金币，2：回到主弹框
	private void checkPendingAction(){
		if(PendingEvent.code == 1){
			collectCoin();
			// Setting code to -1 after handling makes each posted event act once; without it
			// collectCoin would run again on every frame.
			PendingEvent.code = -1;
		}else if(PendingEvent.code == 2){
			setState(stateHidden);
			PendingEvent.code = -1;
		}
		
	}
}
