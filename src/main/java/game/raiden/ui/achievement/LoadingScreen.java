/*
 * Shows a loading background and label, then hands over to the screen given to the constructor.
 * finish adds the two images. update counts its calls in frames and calls setScreen(nextScreen)
 * once frames has reached 1, which happens on the second call and later.
 */
package game.raiden.ui.achievement;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.raiden.BaseScreen;
import game.raiden.RaidenGame;
import game.raiden.ScreenLifecycle;
import game.raiden.util.Transition;

import obvetec.main.ch.smsypy.RaidenAndroid;

public class LoadingScreen extends BaseScreen {
	private byte frames;
	private Assets assets = Assets.getInstance();
	/**
	 * The caller builds this before the loading screen appears; MainMenuScreen passes a new
	 * GameScreen here.
	 */
	private ScreenLifecycle nextScreen;
	
	public LoadingScreen(RaidenGame g, ScreenLifecycle screen) {
		super(new Stage(480, 800, true), g, new Transition());
		setCatchBackKey(true);
		
		nextScreen = screen;
		
	}
	
	@Override
	public void finish() {
		// This is called with true here and in QuitScreen, and with false in MainMenuScreen.
		RaidenAndroid.applySetting(true);
		
		Image loadingBg = new Image(assets.loadingBg, Scaling.none, 1,  "loadingBg");
		loadingBg.e_3 = 0; loadingBg.f_3 = 0;
		stage.a(loadingBg);
		
		Image labelLoading = new Image(assets.labelLoading, Scaling.none, 1,  "labelLoading");
		labelLoading.e_3 = stage.a()/2 - assets.labelLoading.getRegionWidth()/2 + 20;
		labelLoading.f_3 = 650;
		stage.a(labelLoading);
	}
	
	@Override
	public void update(float delta) {
		// switch one frame later so the loading screen is drawn first
		if (frames >= 1) {
			getScreen().setScreen(nextScreen);
		}
		frames++;
	}

	@Override public void pause() { }
	@Override public void resume(){ }
	@Override public void hide()  { }
	@Override public void onBackPressed() {}
	@Override public void show() {}
	
}
