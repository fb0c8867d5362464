/*
 * Shows three pages, pageOne to pageThree, one after another on its own 480 by 800 stage, and
 * takes Gdx.input while open. The byte state picks the step. setState rebuilds the stage's
 * contents for that step, and the cancelButton's a() override moves the step from 0 to 1 to 2 and
 * then calls close. close sets the PauseMenu owner back to stateMenu, so the owner stops calling
 * this panel's draw. Nothing resets state on close, but PauseMenu builds a new HelpPanel on each
 * opening, so every opening starts at step 0.
 */
package game.raiden.ui.pause;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.b_2;
import com.badlogic.gdx.utils.s;

import game.raiden.ui.achievement.Assets;
import game.raiden.util.MusicPlayer;

/**
 * Panel with help instructions, it leads player what to do in the game
 *
 */
public class HelpPanel {
    // current state
    private byte state;

    // pages
    private b_2 backdrop, pageOne, pageTwo, pageThree, cancelButton;
    /**
     * These are final bytes with constant initializers, which makes them constant variables; only
     * that lets them serve as case labels in both switch statements, so making them non-final
     * would stop the code compiling.
     */
    private final byte stateOne = 0;
    private final byte stateTwo = 1;
    private final byte stateThree = 2;
    private Assets skin;
    private PauseMenu owner;
    private Stage stage;

    /**
     * The stage goes to Gdx.input before build runs, and close hands owner.stage back.
     */
    public HelpPanel(PauseMenu owner) {
        this.skin = Assets.getInstance();
        this.owner = owner;
        stage = new Stage(480.0F, 800.0F, true);
        Gdx.input.setInputProcessor(stage);
        build();
    }

    public void build() {
        backdrop = new b_2(skin.background, s.none, 1, "actor");
        backdrop.e_3 = 0;
        backdrop.f_3 = 0;
        backdrop.n.set(0.5f, 0.5f, 0.5f, 1);

        pageOne = new b_2(skin.help1, s.none, 1, "actor");
        pageOne.e_3 = 0;
        pageOne.f_3 = 0;

        pageTwo = new b_2(skin.help2, s.none, 1, "actor");
        pageTwo.e_3 = 0;
        pageTwo.f_3 = 0;

        pageThree = new b_2(skin.help3, s.none, 1, "actor");
        pageThree.e_3 = 0;
        pageThree.f_3 = 0;

        // A press on page one moves to page two, on page two to page three, and on page three
        // closes the panel.
        cancelButton = new b_2(skin.btnContinue, s.none, 1, "btnCancel") {
            @Override
            public boolean a(float x, float y, int pointer) {
                MusicPlayer.playSound(skin.click1Sound);
                switch (state) {
                    case stateOne:
                        setState(stateTwo);
                        break;
                    case stateTwo:
                        setState(stateThree);
                        break;
                    case stateThree:
                        close();
                        break;
                    default:
                        break;
                }
                return false;
            }
        };
        cancelButton.e_3 = stage.a() / 2 - skin.btnContinue.getRegionWidth() / 2;
        cancelButton.f_3 = 10;
        // setState must come after cancelButton is assigned, because every case hands that button
        // to the stage; calling it earlier would pass null.
        setState(stateOne);
    }

    private void setState(byte state) {
        this.state = state;

        // stage.h() runs for every state before the switch. Each case then passes cancelButton to
        // a() after the page, so the button always follows the page in the sequence. Only
        // stateThree also brings in backdrop, ahead of pageThree.
        stage.h();
        switch (state) {
            case stateOne:
                stage.a(pageOne);
                stage.a(cancelButton);
                break;
            case stateTwo:
                stage.b(pageOne);
                stage.b(cancelButton);
                stage.a(pageTwo);
                stage.a(cancelButton);
                break;
            case stateThree:
                stage.b(pageTwo);
                stage.b(cancelButton);
                stage.a(backdrop);
                stage.a(pageThree);
                stage.a(cancelButton);
                break;
        }
    }

    public void draw() {
        // logic
        update();
        // rendering
        stage.d();
        // The stage's a() receives Gdx.graphics.getDeltaTime(), the seconds since the last frame.
        stage.a(Gdx.graphics.getDeltaTime());
    }

    public void update() {

    }

    public void close() {
        owner.state = owner.stateMenu;
        Gdx.input.setInputProcessor(owner.stage);
    }

    public void onBack() {
        // Back closes from any step instead of returning to the previous page, and unlike a button
        // press it plays no click sound.
        close();
    }
}
