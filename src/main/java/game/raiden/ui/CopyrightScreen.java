package game.raiden.ui;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.b_2;
import com.badlogic.gdx.utils.s;

import game.raiden.BaseScreen;
import game.raiden.GameData;
import game.raiden.RaidenGame;
import game.raiden.Settings;
import game.raiden.ui.achievement.Assets;
import game.raiden.ui.achievement.LoadingScreen;
import game.raiden.ui.achievement.MainMenuScreen;
import game.raiden.util.Transition;
import game.raiden.util.Utils;

public class CopyrightScreen extends BaseScreen {
	private TextureRegion copyrightRegion;
	private TextureAtlas atlas;

	/**
	 * Wall-clock milliseconds taken at the end of finish; update measures the 1600 ms display time
	 * from here.
	 */
	private long startTime;

	public CopyrightScreen(RaidenGame game) {
		super(new Stage(480, 800, true), game,
				new Transition());
		
		setCatchBackKey(true);
	}

	@Override
	public void finish() {
		atlas = Utils.loadAtlas(GameData.logoDir, "logo2", true);
		copyrightRegion = atlas.a("cp");
		b_2 logoImage = new b_2(copyrightRegion, s.none, 1, "logo2");
		// 240 and 400 are half of the 480 by 800 stage size, and half the region's width and
		// height is taken off with integer division, e.g. a 201-wide region gives 240 - 100 = 140.
		logoImage.e_3 = 240
				- copyrightRegion.getRegionWidth() / 2;
		logoImage.f_3 = 400
				- copyrightRegion.getRegionHeight() / 2;
		stage.a(logoImage);

		startTime = System.currentTimeMillis();
	}
	
	/**
	 * Set once a screen change has been requested; while true, update skips both checks.
	 */
	boolean switched;

	@Override
	public void update(float delta) {	
		if(!switched) {
			// A click can cut the wait short only on desktop, and it goes straight to the menu
			// loader without any Android preload.
			if(Gdx.app.getType() == Application.ApplicationType.Desktop &&
					Gdx.input.justTouched()) {
				changeScreen(new LoadingScreen(getScreen(), new MainMenuScreen(getScreen())), FadeOut.$(0.3f));
				switched = true;
			}
			
			if (System.currentTimeMillis() - startTime >= 1600) {
				// Change Screen
				switch (Settings.difficulty) {
				// Difficulty 1 preloads menu assets on Android, while 2 and every other value
				// preload achievement assets; both branches then open the same loading screen, so
				// the setting changes only what is preloaded.
				case 1:
					if(Gdx.app.getType() == Application.ApplicationType.Android)
						Assets.getInstance().loadMenuAssets();
					changeScreen(new LoadingScreen(getScreen(), new MainMenuScreen(getScreen())), FadeOut.$(0.3f));
					break;
				case 2:
				default:
					if(Gdx.app.getType() == Application.ApplicationType.Android)
						Assets.getInstance().loadAchievementAssets();	
					changeScreen(new LoadingScreen(getScreen(), new MainMenuScreen(getScreen())), FadeOut.$(0.3f));
					break;
				}

				switched = true;
			}
		}		
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {
		// Releases what finish loaded; if finish never ran, these fields are still null.
		atlas.dispose();
		copyrightRegion.getTexture().dispose();
	}

	@Override
	public void show() {
		// FadeIn
		stage.e().n.a = 0;
		runThenEnableInput(FadeIn.$(1.5f));
	}

	@Override
	public void onBackPressed() {

	}
}
