/*
 * Builds the main menu: a background, a title and six stacked buttons whose tap handlers play a
 * click sound and, where allowed, move to another screen with a 0.3-second FadeOut. Continue and
 * Start both go through LoadingScreen into a new GameScreen. Start first resets GameState.rank and
 * saves it, while Continue works only when the rank loaded in finish is above 1. Option,
 * Achievement, Help and Quit open SettingsScreen, AchievementScreen, ConfirmScreen and QuitScreen,
 * and the back key also opens QuitScreen.
 */
package game.raiden.ui.achievement;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.raiden.BaseScreen;
import game.raiden.GameScreen;
import game.raiden.GameState;
import game.raiden.RaidenGame;
import game.raiden.Settings;
import game.raiden.SaveData;
import game.raiden.util.MusicPlayer;
import game.raiden.util.Transition;
import game.raiden.util.Utils;

import obvetec.main.ch.smsypy.RaidenAndroid;

public class MainMenuScreen extends BaseScreen {
	/**
	 * Only levelZero is read here, in the Continue checks as levelZero + 1.
	 */
	public final byte levelZero = 0;
	public final byte levelOne = 1;
	public final byte levelTwo = 2;
	public final byte levelThree = 3;
	public final byte levelFour = 4;
	public final byte levelFive = 5;
	
	private Assets assets;
	
	public MainMenuScreen(RaidenGame g) {
		super(new Stage(480, 800, true), g, new Transition());
		assets = Assets.getInstance();
		setCatchBackKey(true);
	}
	
	@Override
	public void finish() {
		// gameAssetsPending is a one-shot flag: it is cleared before loading, so loadGameAssets runs only on
		// an entry where it is still true.
		if (GameState.gameAssetsPending) {
			GameState.gameAssetsPending = false;
			Assets.getInstance().loadGameAssets();
		}
		
		RaidenAndroid.applySetting(false);
		// The rank is loaded before the buttons are built, because the Continue button's setting
		// below depends on it.
		SaveData.loadRank();
		Utils.debugLog("gameRank=" + GameState.rank);
		// diffY is a ninth of stage.b(), and button k (1 to 6) gets f_3 = 610 - diffY*k, so the
		// buttons are evenly spaced starting from the title's 640.
		float diffY = stage.b()/9;
		
		Image bg = new Image(assets.background, Scaling.none, 1, "bg");
		bg.e_3 = 0; bg.f_3 = 0;
		bg.n.a = 0.95f;
		stage.a(bg);
		
		Image titleImage = new Image(assets.title, Scaling.none, 1, "title");
		titleImage.e_3 = stage.a() / 2 - 
				assets.title.getRegionWidth() / 2;
		titleImage.f_3 = 610 + 30;
		stage.a(titleImage);
		
		Image continueButton = new Image(assets.menuContinue, Scaling.none, 1,
				"btn1") {
			@Override
			public boolean a(float x, float y, int pointer) {
				// This is the same test as the choice below, rank > 1, so with a rank of 0 or 1 a
				// tap plays no sound, changes no screen and only returns false.
				if (GameState.rank > levelZero + 1) {
					MusicPlayer.playSound(assets.click2Sound);
					MusicPlayer.stopMusic();
					changeScreen(new LoadingScreen(getScreen(), new GameScreen(getScreen())), 
									FadeOut.$(0.3f));
				}
				
				return false;
			}
			
		};
		continueButton.e_3 = stage.a()/2 - (continueButton.h()/2);
		continueButton.f_3 = 610 - (diffY*1);
		// A rank of 2 or more gets (1,1,1,1); a rank of 0 or 1 gets (0.5,0.5,0.5,1), matching the
		// inactive tap above.
		if (GameState.rank > levelZero + 1)
			continueButton.n.set(1,1,1,1);
		else
			continueButton.n.set(.5f,.5f,.5f,1);
		
		stage.a(continueButton);
		
		Image startButton = new Image(assets.menuStart, Scaling.none, 1,
				"btn2") {
			@Override
			public boolean a(float x, float y, int pointer) {
				// On a first start the rank becomes 0, which leaves Continue unusable until a rank
				// above 1 is saved; otherwise it becomes Settings.stageCount narrowed to a byte.
				// The new rank is saved before the screen change.
				if (Settings.firstStart)
					GameState.rank = 0;
				else
					GameState.rank = (byte)Settings.stageCount;
				SaveData.saveRank();
				MusicPlayer.playSound(assets.click2Sound);
				MusicPlayer.stopMusic();
				changeScreen(new LoadingScreen(getScreen(), new GameScreen(getScreen())), 
								FadeOut.$(0.3f));
				
				return false;
			}
			
		};
		startButton.e_3 = stage.a()/2 - (startButton.h()/2);
		startButton.f_3 = 610 - (diffY*2);
		stage.a(startButton);
		
		Image optionButton = new Image(assets.menuOption, Scaling.none, 1,
				"btn3") {
			@Override
			public boolean a(float x, float y, int pointer) {
				MusicPlayer.playSound(assets.click1Sound);
				changeScreen(new SettingsScreen(getScreen()), 
								FadeOut.$(0.3f));
				return false;
			}
			
		};
		optionButton.e_3 = stage.a()/2 - (optionButton.h()/2);
		optionButton.f_3 = 610 - (diffY*3);
		stage.a(optionButton);
		
		Image achievementButton = new Image(assets.menuAchievement, Scaling.none, 1,
				"btn4") {
			@Override
			public boolean a(float x, float y, int pointer) {
				MusicPlayer.playSound(assets.click1Sound);
				changeScreen(new AchievementScreen(getScreen()), 
						FadeOut.$(0.3f));
				return false;
			}
			
		};
		achievementButton.e_3 = stage.a()/2 - (achievementButton.h()/2);
		achievementButton.f_3 = 610 - (diffY*4);
		stage.a(achievementButton);
		
		Image helpButton = new Image(assets.menuHelp, Scaling.none, 1,
				"btn5") {
			@Override
			public boolean a(float x, float y, int pointer) {
				MusicPlayer.playSound(assets.click1Sound);
				changeScreen(new ConfirmScreen(getScreen()), FadeOut.$(0.3f));
				return false;
			}
			
		};
		helpButton.e_3 = stage.a()/2 - (helpButton.h()/2);
		helpButton.f_3 = 610 - (diffY * 5);
		stage.a(helpButton);
		
		Image quitButton = new Image(assets.menuQuit, Scaling.none, 1,
				"btn6") {
			@Override
			public boolean a(float x, float y, int pointer) {
				MusicPlayer.playSound(assets.click1Sound);
				// With Settings.debugMode set, the tap only plays the sound and stays on the menu.
				if (!Settings.debugMode)
					changeScreen(new QuitScreen(getScreen()), 
							FadeOut.$(0.3f));
				return false;
			}
			
		};
		quitButton.e_3 = stage.a()/2 - (quitButton.h()/2);
		quitButton.f_3 = 610 - (diffY * 6);
		stage.a(quitButton);
	}
	
	@Override
	public void update(float delta) {
		
	}


	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void hide() {
		
	}
	
	@Override
	public void show() {
		// Music is started on every show, while Continue and Start stop it before loading the
		// game.
		MusicPlayer.playMusic(true);
		stage.e().n.a = 0;
		runThenEnableInput(FadeIn.$(0.3f));
	}

	@Override
	public void onBackPressed() {
		changeScreen(new QuitScreen(getScreen()),
				FadeOut.$(0.3f));
	}

}
