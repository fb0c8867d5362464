/*
 * Asks for confirmation before leaving the game, on its own 480 by 800 stage that build makes the
 * Gdx.input target. The ok button and onBack both call game.quitGame. The cancel button sets
 * game.pauseMenu back to stateMenu and returns input to that menu's stage. PauseMenu creates a new
 * panel each time it is shown.
 */
package game.raiden.ui.pause;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.b_2;
import com.badlogic.gdx.utils.s;

import game.raiden.GameScreen;
import game.raiden.ui.achievement.Assets;

/**
 * Quit the game
 *
 */
public class QuitPanel {

    private Stage stage;
    private TextureRegion bgRegion;
    private TextureRegion labelRegion;
    private TextureRegion okRegion;
    private TextureRegion cancelRegion;
    // skin
    private Assets skin = Assets.getInstance();
    private GameScreen game;

    public QuitPanel(GameScreen game) {
        this.game = game;
        build();
    }

    public void build() {
        stage = new Stage(480.0F, 800.0F, true);
        Gdx.input.setInputProcessor(stage);

        bgRegion = skin.loadingBg;
        labelRegion = Assets.getInstance().menuTipsAtlas.a("labelReturn");
        okRegion = Assets.getInstance().buttonAtlas.a("buttonOk");
        cancelRegion = Assets.getInstance().buttonAtlas.a("buttonCancel");

        b_2 bg = new b_2(bgRegion, s.none, 1, "actor");
        bg.e_3 = 0;
        bg.f_3 = 0;
        // The three n components that are read get halved and the fourth is set to 1, so the
        // result depends on n's starting values.
        bg.n.set(bg.n.r / 2f, bg.n.g / 2f, bg.n.b / 2f, 1);
        stage.a(bg);

        b_2 label = new b_2(labelRegion, s.none, 1, "actor");
        label.e_3 = stage.a() / 2 - labelRegion.getRegionWidth() / 2;
        label.f_3 = stage.b() / 2 + 30;
        stage.a(label);

        b_2 okButton = new b_2(okRegion, s.none, 1, "btnCancel") {
            @Override
            public boolean a(float x, float y, int pointer) {
                game.quitGame();
                return false;
            }
        };
        okButton.e_3 = 0;
        okButton.f_3 = 30;
        stage.a(okButton);

        b_2 cancelButton = new b_2(cancelRegion, s.none, 1, "btnCancel") {

            @Override
            public boolean a(float x, float y, int pointer) {
                // This does what close does in the other panels, but reaches the menu through
                // game.pauseMenu, so it acts on whichever PauseMenu that field holds.
                game.pauseMenu.state = game.pauseMenu.stateMenu;
                Gdx.input.setInputProcessor(game.pauseMenu.stage);
                return false;
            }
        };
        // 480.0F repeats the first Stage argument in build, and e_3 is that value less
        // cancelButton.h(). Changing the stage size therefore needs this literal changed too.
        cancelButton.e_3 = 480.0F - cancelButton.h();
        cancelButton.f_3 = 30;
        stage.a(cancelButton);
    }

    public void draw() {
        stage.d();
        stage.a(Gdx.graphics.getDeltaTime());
    }

    public void onBack() {
        // Back confirms rather than cancels, quitting exactly as the ok button does.
        game.quitGame();
    }
}
