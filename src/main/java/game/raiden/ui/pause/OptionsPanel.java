/*
 * Builds a settings screen on its own 480 by 800 stage and makes that stage the Gdx.input target.
 * A slider feeds MusicPlayer.setVolume. Pairs of boxes write Settings.controlMode,
 * Settings.vibrateEnabled and Settings.particlesEnabled directly when a() is called on them. One
 * hook per row marks the current choice: draw calls refresh every frame, and refresh reads
 * Settings and moves each hook over the left or right box. close saves through SaveData and
 * returns the PauseMenu owner to stateMenu, with input back on the owner's stage.
 */
package game.raiden.ui.pause;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.b_2;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.badlogic.gdx.utils.s;

import game.raiden.SaveData;
import game.raiden.Settings;
import game.raiden.ui.achievement.Assets;
import game.raiden.util.MusicPlayer;

/**
 * Game options
 *
 */
public class OptionsPanel {

    private Assets skin;
    private Stage stage;
    /**
     * These values lay out three rows. In row n the boxes get f_3 = top - rowHeight * n - 10,
     * which gives 440, 300 and 160. Their e_3 is left + 70 = 160 for the left box and left + 270 =
     * 360 for the right box.
     */
    int top = 590;
    int left = 90;
    int rowHeight = 140;
    private PauseMenu owner;

    public OptionsPanel(PauseMenu owner) {

        skin = Assets.getInstance();
        this.owner = owner;

        // init stage
        stage = new Stage(480.0F, 800.0F, true);
        Gdx.input.setInputProcessor(stage);
        build();
    }

    public void build() {
        b_2 background = new b_2(skin.background, s.none, 1, "bg");
        background.n.set(0.5f, 0.5f, 0.5f, 1);
        background.e_3 = 0;
        background.f_3 = 0;
        stage.a(background);

        // back button
        b_2 cancelButton = new b_2(skin.buttonCancel, s.none, 1, "btnCancel") {
            @Override
            public boolean a(float x, float y, int pointer) {
                close();
                return false;
            }
        };
        cancelButton.e_3 = stage.a() / 2 - skin.buttonCancel.getRegionWidth() / 2 + 5;
        cancelButton.f_3 = 20;
        stage.a(cancelButton);

        b_2 board = new b_2(skin.optionBoard, s.none, 1, "board");
        board.e_3 = stage.a() / 2 - skin.optionBoard.getRegionWidth() / 2;
        board.f_3 = stage.b() / 2 - skin.optionBoard.getRegionHeight() / 2 + 30;
        stage.a(board);



        // The slider covers 0 to 1 in steps of 0.01 and starts from the current
        // MusicPlayer.volume. Each value change goes straight to setVolume, so volume needs no
        // close to take effect.
        Slider slider = new Slider(0, 1, 0.01f, skin.skin);
        slider.setValue(MusicPlayer.volume);
        slider.g = 300;
        slider.setValueChangedListener(new Slider.ValueChangedListener() {
            @Override
            public void changed(Slider slider, float value) {
                MusicPlayer.setVolume(value);
            }
        });

        Table table = new Table();
        table.g = stage.a();
        table.h = stage.b() - 195;
        table.align(3);
        table.add(slider);
        stage.a(table);



        //Control mode buttons
        b_2 controlTouch = new b_2(skin.box, s.none, 1, "controlTouch") {
            @Override
            public boolean a(float x, float y, int pointer) {
                // Each box writes its Settings field at once and does not move the hook itself;
                // the hook follows on the next draw, when refresh reads the field again.
                Settings.controlMode = 0;
                return false;
            }

        };
        controlTouch.e_3 = left + 80 - 10;
        controlTouch.f_3 = top - rowHeight * 1 - 10;
        stage.a(controlTouch);

        b_2 controlAcc = new b_2(skin.box, s.none, 1, "controlAcc") {
            @Override
            public boolean a(float x, float y, int pointer) {
                Settings.controlMode = 1;
                return false;
            }

        };
        controlAcc.e_3 = left + 80 + 200 - 10;
        controlAcc.f_3 = top - rowHeight * 1 - 10;
        stage.a(controlAcc);

        // Hooks start at left + 72 = 162, but the first refresh moves them to left + 76 = 166 or
        // left + 276 = 366. That puts each hook 6 right of the box it marks and 10 above it.
        b_2 controlHook = new b_2(skin.hook, s.none, 1, "controlHook");
        controlHook.e_3 = left + 72;
        controlHook.f_3 = top - rowHeight * 1;
        stage.a(controlHook);

        //Vibrate
        b_2 vibrateOn = new b_2(skin.box, s.none, 1, "VibrateOn") {
            @Override
            public boolean a(float x, float y, int pointer) {
                Settings.vibrateEnabled = true;
                return false;
            }

        };
        vibrateOn.e_3 = left + 80 - 10;
        vibrateOn.f_3 = top - rowHeight * 2 - 10;
        stage.a(vibrateOn);

        b_2 vibrateOff = new b_2(skin.box, s.none, 1, "VibrateOff") {
            @Override
            public boolean a(float x, float y, int pointer) {
                Settings.vibrateEnabled = false;
                return false;
            }
        };

        vibrateOff.e_3 = left + 80 + 200 - 10;
        vibrateOff.f_3 = top - rowHeight * 2 - 10;
        stage.a(vibrateOff);

        b_2 vibrateHook = new b_2(skin.hook, s.none, 1, "vibrateHook");
        vibrateHook.e_3 = left + 72;
        vibrateHook.f_3 = top - rowHeight * 2;
        stage.a(vibrateHook);

        //Particle
        b_2 particleOn = new b_2(skin.box, s.none, 1, "particleOn") {
            @Override
            public boolean a(float x, float y, int pointer) {
                Settings.particlesEnabled = true;
                return false;
            }

        };
        particleOn.e_3 = left + 80 - 10;
        particleOn.f_3 = top - rowHeight * 3 - 10;
        stage.a(particleOn);

        b_2 particleOff = new b_2(skin.box, s.none, 1, "particleOff") {
            @Override
            public boolean a(float x, float y, int pointer) {
                Settings.particlesEnabled = false;
                return false;
            }

        };
        particleOff.e_3 = left + 80 + 200 - 10;
        particleOff.f_3 = top - rowHeight * 3 - 10;
        stage.a(particleOff);

        b_2 particleHook = new b_2(skin.hook, s.none, 1, "particleHook");
        particleHook.e_3 = left + 72;
        particleHook.f_3 = top - rowHeight * 3;
        stage.a(particleHook);

    }

    public void refresh() {
        //Control mode
        b_2 controlHook = (b_2) stage.a("controlHook");
        switch (Settings.controlMode) {
            case 0:
                controlHook.e_3 = left + 76;
                break;
            case 1:
                controlHook.e_3 = left + 76 + 200;
        }

        //vibrate
        b_2 vibrateHook = (b_2) stage.a("vibrateHook");
        // true puts the hook on the left (on) box, false on the right (off) one.
        if (Settings.vibrateEnabled)
            vibrateHook.e_3 = left + 76;
        else
            vibrateHook.e_3 = left + 76 + 200;

        //Particle
        b_2 particleHook = (b_2) stage.a("particleHook");
        if (Settings.particlesEnabled)
            particleHook.e_3 = left + 76;
        else
            particleHook.e_3 = left + 76 + 200;
    }

    public void draw() {
        // refresh runs ahead of the stage calls every frame, so hook positions follow Settings
        // whatever changed them.
        refresh();
        stage.d();
        stage.a(Gdx.graphics.getDeltaTime());
    }

    public void close() {
        MusicPlayer.playSound(skin.click1Sound);
        // Only close, reached from the cancel button and from onBack, calls saveSettings; the box
        // presses change Settings in memory but save nothing themselves.
        SaveData.saveSettings();
        owner.state = owner.stateMenu;
        // The constructor took Gdx.input for this panel's stage, so without handing it back to
        // owner.stage the menu's buttons would receive no input.
        Gdx.input.setInputProcessor(owner.stage);
    }

    public void onBack() {
        close();
    }
}
