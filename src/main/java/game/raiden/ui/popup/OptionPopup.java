/*
 * Builds one confirmation stage with a dimmed background, a label and two buttons: OK calls
 * game.quitGame, and Cancel moves input to game.gameOverMenu. The owner draws the stage and sends
 * input to it, and onBack takes the same path as OK.
 */
package game.raiden.ui.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.b_2;
import com.badlogic.gdx.utils.s;

import game.raiden.GameScreen;
import game.raiden.ui.achievement.Assets;

/**
 * 
 * 游戏中点设置按钮之后
 * 点确定，游戏结束，点取消回到暂停界面
 */
public class OptionPopup {

	public GameScreen game;
	public Stage stage;
	private TextureRegion background, labelReturn, buttonOk, buttonCancel;
	private Assets ui = Assets.getInstance();

	public OptionPopup(GameScreen game) {
		this.game = game;
		buildLayout();
	}

	public void buildLayout() {
		// Each call makes a new stage, so calling buildLayout again replaces the old one along
		// with any input routed to it.
		stage = new Stage(480, 800, true);
		

		background = ui.loadingBg;
		labelReturn = Assets.getInstance().menuTipsAtlas.a("labelReturn");
		buttonOk = Assets.getInstance().buttonAtlas.a("buttonOk");
		buttonCancel = Assets.getInstance().buttonAtlas.a("buttonCancel");

		b_2 actor = new b_2(background, s.none, 1, "actor");
		actor.e_3 = 0;
		actor.f_3 = 0;
		// Halves whatever r, g and b values n already holds and sets the fourth value to 1.
		actor.n.set(actor.n.r / 2, actor.n.g / 2, actor.n.b / 2,
				1);
		stage.a(actor);
		b_2 labelActor = new b_2(labelReturn, s.none, 1, "actor");
		labelActor.e_3 = stage.a() / 2 - labelReturn.getRegionWidth()
				/ 2;
		labelActor.f_3 = stage.b() / 2 + 30;
		stage.a(labelActor);
		
		b_2 oKActor = new b_2(buttonOk, s.none, 1, "btnCancel") {
			public boolean a(float x, float y,
					int pointer) {
				game.quitGame();
				return false;
			}

		};
		oKActor.e_3 = 0;
		oKActor.f_3 = 30;
		stage.a(oKActor);
		
		b_2 cancelActor = new b_2(buttonCancel, s.none, 1, "btnCancel") {
			public boolean a(float x, float y,
					int pointer) {

				// Cancel marks game.gameOverMenu as shown and passes its stage to Gdx.input. This popup is
				// left as it is.
				game.gameOverMenu.state = game.gameOverMenu.stateShown;
				Gdx.input.setInputProcessor(game.gameOverMenu.stage);
				return false;
			}

		};
		cancelActor.e_3 = 480 - cancelActor.h();
		cancelActor.f_3 = 30;
		stage.a(cancelActor);
	}
	
	public void onBack() {
		game.quitGame();
	}
}
