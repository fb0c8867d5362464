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

public class LogoScreen extends BaseScreen {
	private TextureRegion channelRegion;
	private TextureAtlas atlas;

	private long startTime;

	public LogoScreen(RaidenGame game) {
		super(new Stage(480, 800, true), game, new Transition());
		setCatchBackKey(true);
	}

	@Override
	public void finish() {
		// The atlas file is logo1 inside logoDir, and logoDir itself is passed as the folder its
		// images are read from.
		atlas = new TextureAtlas(Gdx.files
				.internal(GameData.logoDir + "logo1"), Gdx.files
				.internal(GameData.logoDir));
		channelRegion = atlas.a("channel");
		b_2 logoImage = new b_2(channelRegion, s.none, 1, "logo");
		// Integer halves of 480 by 800 less half the region's size, e.g. a 161-high region gives
		// 400 - 80 = 320.
		logoImage.e_3 = 240 - channelRegion.getRegionWidth() / 2;
		logoImage.f_3 = 400 - channelRegion.getRegionHeight() / 2;
		stage.a(logoImage);

		startTime = System.currentTimeMillis();
	}
	
	/**
	 * Becomes true once a change is requested, after which update does nothing.
	 */
	boolean switched;

	@Override
	public void update(float delta) {
		if(!switched) {
			if(Gdx.app.getType() == Application.ApplicationType.Desktop &&
					Gdx.input.justTouched()) {
				changeScreen(new LoadingScreen(getScreen(), new MainMenuScreen(getScreen())), FadeOut.$(0.3f));
				switched = true;
			}
			
			if (System.currentTimeMillis() - startTime >= 1600) {
				// Change Screen
				switch (Settings.difficulty) {
				case 2:
				default:
					// Other values start here too (RaidenGame) and go the way of 2.
					// On Android the main atlases load here, before the next screen is built.
					if(Gdx.app.getType() == Application.ApplicationType.Android)
						Assets.getInstance().loadMainAtlases();
					// The longer 1.5 s FadeOut here differs from the 0.3 s used for the click
					// path.
					changeScreen(new CopyrightScreen(getScreen()), FadeOut.$(1.5f));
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
		atlas.dispose();
		channelRegion.getTexture().dispose();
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
