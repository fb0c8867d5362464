/*
 * Runs the pause and game-over menu. reset plays the game-over music, notifies the game and shows
 * a stage with retry and option buttons. state chooses whether update draws this stage or the
 * OptionPopup's stage. showOptions is the only place that enters stateOption, and it assigns a
 * fresh OptionPopup each time, so update and handleBack always find optionMenu set in that state.
 */
package game.raiden.ui.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.b_2;
import com.badlogic.gdx.utils.s;

import game.raiden.GameScreen;
import game.raiden.SaveData;
import game.raiden.ui.achievement.Assets;
import game.raiden.ui.achievement.LoadingScreen;
import game.raiden.util.MusicPlayer;

/**
 * 
 * 游戏中暂停界面和死亡界面
 */
public class PausePopup {
	public GameScreen game;
	public byte state;
	public Stage stage;
	private OptionPopup optionMenu;
	
	public final byte stateShown = 0;
	public final byte stateOption = 1;

	public PausePopup(GameScreen game) {
		this.game = game;
		buildMenu();
	}

	private void buildMenu() {
		TextureAtlas.AtlasRegion bgTex = Assets.getInstance().pauseBg.a("pauseBg");
		TextureRegion b1T = Assets.getInstance().buttonAtlas.a("buttonRetry");
		TextureRegion b2T = Assets.getInstance().buttonAtlas.a("buttonQuit");
		stage = new Stage(480, 800, true);
		b_2 actorBg = new b_2(bgTex,
				s.none, 1, "bg");
		actorBg.e_3 = 0;
		actorBg.f_3 = 0;
		actorBg.n.a = 0.7f;//透明度7成的background
		
		b_2 btnTryAgain = new b_2(b1T, s.none,1,"btnResume") {
			public boolean a(float x, float y,
					int pointer) {
				// Only a strictly higher score is saved: with 1500 stored, a score of 1500 leaves
				// it unchanged and 1600 replaces it.
				if (game.score > SaveData.loadScore()) {
					SaveData.saveScore(game.score);
				}
				MusicPlayer.stopMusic();
				// The retry builds a new GameScreen, so nothing from the current GameScreen
				// instance is reused.
				game.changeScreen(new LoadingScreen(game.getScreen(), new GameScreen(game.getScreen())), FadeOut.$(0.3f));
				
				return false;
			}

		};
		btnTryAgain.e_3 = stage.a() / 2 - b1T.getRegionWidth() / 2;
		btnTryAgain.f_3 = stage.b() * 3/6+b1T.getRegionHeight();
		
		
		b_2 btnOption = new b_2(b2T, s.none, 1, "btnOption") {
			public boolean a(float x, float y,
					int pointer) {
				showOptions();
				return false;
			}

		};
		btnOption.e_3 = stage.a() / 2 - b2T.getRegionWidth() / 2;
		btnOption.f_3 = stage.b() * 2/6+b2T.getRegionHeight();


		stage.a(actorBg);
		stage.a(btnTryAgain);
		stage.a(btnOption);
	}

	public void reset() {
		// gameOver runs before state is reset, so the music change and game.onGameOver happen on
		// every reset.
		gameOver();
		state = stateShown;
	}

	/**游戏结束执行
	 * 
	 */
	private void gameOver() {
		MusicPlayer.stopMusic();
		MusicPlayer.loadMusic("gameover.ogg");
		MusicPlayer.playMusic(false);
		game.onGameOver();
	}

	public void update() {
		switch (state) {
		case stateShown:
			stage.d();
			stage.a(Gdx.graphics.getDeltaTime());
			break;
		case stateOption:
			optionMenu.stage.d();
			optionMenu.stage.a(Gdx.graphics.getDeltaTime());
			break;
		default:
			break;
		}
	}

	private void showOptions() {
		state = stateOption;
		// A new OptionPopup is built on every visit, so nothing carries over from an earlier one.
		optionMenu = new OptionPopup(game);
		Gdx.input.setInputProcessor(optionMenu.stage);
	}

	public void handleBack(){
		switch(state){
		case stateShown:
			showOptions();
			
			break;
		case stateOption:
			// Back pressed while the options are open quits the game, the same as pressing OK
			// there.
			optionMenu.onBack();
			break;
		}
	}
}
