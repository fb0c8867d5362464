/*
 * Owns the pause screen's 480 by 800 stage with five buttons, and sends drawing and the back key
 * to whichever screen the byte state selects. state starts at stateMenu, because byte fields
 * default to zero. The options, help and quit buttons each create a new OptionsPanel, HelpPanel or
 * QuitPanel, and each panel takes Gdx.input for its own stage. When the panels close they set
 * state back to stateMenu and return input to this stage. Resume and retry act on the GameScreen
 * instead.
 */
package game.raiden.ui.pause;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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
 * Game paused menu
 *
 */
public class PauseMenu {

    /**
     * The panels compare and assign these constants, which is why they are public. Being final
     * constant bytes lets them act as switch labels in draw and handleBack.
     */
    public final byte stateMenu = 0;
    public final byte stateOptions = 1;
    public final byte stateHelp = 2;
    public final byte stateQuit = 3;
    // states
    public byte state;
    // screen
    public Stage stage;
    public GameScreen game;
    // panels
    private HelpPanel helpPanel;
    private OptionsPanel optionsPanel;
    private QuitPanel quitPanel;
    // textures
    private TextureRegion bgRegion;
    private TextureRegion resumeRegion;
    private TextureRegion optionRegion;
    private TextureRegion helpRegion;
    private TextureRegion retryRegion;
    private TextureRegion quitRegion;
    // sounds
    private Sound clickSound;

    public PauseMenu(GameScreen game) {
        this.game = game;

        createButtons();
    }

    private void createButtons() {

        bgRegion = Assets.getInstance().pauseBg.a("pauseBg");
        resumeRegion = Assets.getInstance().buttonAtlas.a("buttonResume");
        optionRegion = Assets.getInstance().buttonAtlas.a("buttonOption");
        helpRegion = Assets.getInstance().buttonAtlas.a("buttonHelp");
        quitRegion = Assets.getInstance().buttonAtlas.a("buttonQuit");
        retryRegion = Assets.getInstance().buttonAtlas.a("buttonRetry");

        // init stage
        stage = new Stage(480.0F, 800.0F, true);

        // background
        b_2 bg = new b_2(bgRegion, s.none, 1, "bg");
        bg.e_3 = 0;
        bg.f_3 = 0;
        bg.n.a = 0.7f;
        stage.a(bg);

        // resume
        b_2 resumeButton = new b_2(resumeRegion, s.none, 1, "btnResume") {

            @Override
            public boolean a(float x, float y, int pointer) {
                // Resume leaves state at stateMenu for the next pause and plays no click sound.
                game.setState(game.STATE_PLAY);
                game.setInputEnabled(true);
                MusicPlayer.resumeMusic();
                return false;
            }

        };
        resumeButton.e_3 = stage.a() / 2 - resumeRegion.getRegionWidth() / 2;
        resumeButton.f_3 = 550;
        stage.a(resumeButton);

        // Options
        b_2 optionButton = new b_2(optionRegion, s.none, 1, "btnOption") {

            @Override
            public boolean a(float x, float y, int pointer) {
                MusicPlayer.playSound(clickSound);
                // optionsPanel stays null until the first press. draw and handleBack only use it
                // under stateOptions, which is set here beside its creation; help and quit follow
                // the same pattern.
                state = stateOptions;
                optionsPanel = new OptionsPanel(PauseMenu.this);
                return false;
            }

        };
        optionButton.e_3 = stage.a() / 2 - optionRegion.getRegionWidth() / 2;
        optionButton.f_3 = 430;
        stage.a(optionButton);

        // Help button
        b_2 helpButton = new b_2(helpRegion, s.none, 1, "btnHelp") {

            @Override
            public boolean a(float x, float y, int pointer) {
                MusicPlayer.playSound(clickSound);
                state = stateHelp;
                helpPanel = new HelpPanel(PauseMenu.this);
                return false;
            }

        };
        helpButton.e_3 = stage.a() / 2 - helpRegion.getRegionWidth() / 2;
        helpButton.f_3 = 340;
        stage.a(helpButton);

        // Retry: keep the best score and restart the game
        b_2 exitButton = new b_2(retryRegion, s.none, 1, "btnQuit") {

            @Override
            public boolean a(float x, float y, int pointer) {
                // Only a higher score replaces the stored one. With game.score 1200 and a stored
                // 1500 nothing is written; with 1800 it is saved. A tie keeps the stored value.
                if (game.score > SaveData.loadScore())
                    SaveData.saveScore(game.score);
                MusicPlayer.stopMusic();
                // The music stops first, then the screen changes to a LoadingScreen wrapping a new
                // GameScreen, with a 0.3 second FadeOut.
                game.changeScreen(new LoadingScreen(game.getScreen(), new GameScreen(game.getScreen())),
                        FadeOut.$(0.3f));
                return false;
            }

        };
        exitButton.e_3 = stage.a() / 2 - retryRegion.getRegionWidth() / 2;
        exitButton.f_3 = 250;
        stage.a(exitButton);

        // Quit button
        b_2 quitButton = new b_2(quitRegion, s.none, 1, "btnQuit") {

            @Override
            public boolean a(float x, float y, int pointer) {
                showQuitPanel();
                return false;
            }

        };
        quitButton.e_3 = stage.a() / 2 - quitRegion.getRegionWidth() / 2;
        quitButton.f_3 = 160;
        stage.a(quitButton);

        Gdx.input.setInputProcessor(stage);

        // clickSound is loaded after the buttons are made. The handlers read the field when
        // pressed, not when built, so they get the loaded sound.
        clickSound = MusicPlayer.loadSound("click1.ogg");
    }

    public void draw() {
        // Only the active screen's stage is drawn, so the menu is hidden while a panel is open; a
        // state outside 0 to 3 draws nothing.
        switch (state) {
            case stateMenu:
                stage.d();
                stage.a(Gdx.graphics.getDeltaTime());
                break;
            case stateOptions:
                optionsPanel.draw();
                break;
            case stateHelp:
                helpPanel.draw();
                break;
            case stateQuit:
                quitPanel.draw();
                break;
        }
    }

    private void showQuitPanel() {
        MusicPlayer.playSound(clickSound);
        state = stateQuit;
        quitPanel = new QuitPanel(game);
    }

    /**
     * Back on the menu opens the quit panel, and back on that panel quits the game, so two presses
     * leave the game. In options and help, back returns to the menu.
     */
    public void handleBack() {
        switch (state) {
            case stateMenu:
                showQuitPanel();
                break;
            case stateOptions:
                optionsPanel.onBack();
                break;
            case stateHelp:
                helpPanel.onBack();
                break;
            case stateQuit:
                quitPanel.onBack();
                break;
        }

    }
}
