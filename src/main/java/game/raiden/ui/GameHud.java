/*
 * Builds and refreshes the in-game heads-up display on the GameScreen's stage: a status board,
 * pause, skip and store buttons, four item buttons with counters, score, lives, HP bar, combo
 * counter, an optional countdown, an animated avatar and, when Settings.debugOutput is set, debug
 * labels. The constructor runs buildHud once, and buildHud gives each actor a string key. The
 * refresh methods later pass those same keys to stage.a to fetch the actors again, so a key
 * renamed in one place must be renamed in the other. update runs refreshAll, which copies values
 * from GameScreen, its player, ItemStorage and GameData into the actors, then calls stage.d and
 * passes Gdx's frame delta time to the stage.
 */
package game.raiden.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.b_2;
import com.badlogic.gdx.utils.s;

import game.raiden.GameData;
import game.raiden.GameScreen;
import game.raiden.ItemStorage;
import game.raiden.NumberActor;
import game.raiden.ProgressBarActor;
import game.raiden.Settings;
import game.raiden.actor.AnimatedActor;
import game.raiden.ui.achievement.Assets;
import game.raiden.ui.achievement.LoadingScreen;
import game.raiden.util.MusicPlayer;
import game.raiden.util.Utils;

public class GameHud {
    /**
     * Taken from game.stage in buildHud, not created here, so every actor this class adds goes
     * onto the game screen's own stage.
     */
    public Stage stage;

    /**
     * Digit strips kept as fields so releaseRegions can drop them; the actors built from them keep
     * their own references.
     */
    TextureRegion scoreDigitRegion;
    TextureRegion lifeDigitRegion;

    private TextureRegion boardRegion;
    private TextureRegion scoreLabelRegion;
    private TextureRegion hpLabelRegion;
    private TextureRegion hpBarDrawable;
    private TextureRegion bombButtonRegion;
    private TextureRegion timeButtonRegion;
    private TextureRegion scoreButtonRegion;
    private TextureRegion shieldButtonRegion;
    private TextureRegion pauseButtonRegion;
    private TextureRegion storeRegion;
    private TextureRegion skipButtonRegion;

    private AnimatedActor headActor;

    // Dimmed color for disabled items
    private final float[] InactiveColor = {0.6f,0.6f,0.6f,0.4f};

    /**
     * One row per item button, in the order bomb, score bomb, time bomb, shield; column 0 goes to
     * e_3 and column 1 to f_3, and each counter sits a few units past its button's pair.
     */
    private final int[][] ItemTouchPosition = {
            {5,10},
            {5,140},
            {395,10},
            {395,140}
    };

    private GameScreen game;

    /**
     * game.stage and game.player must already exist, because buildHud reads both straight away.
     */
    public GameHud(GameScreen game) {
        this.game = game;

        buildHud();
    }

    /**
     * Runs once from the constructor; a second call would add a second set of actors under the
     * same keys.
     */
    public void buildHud() {
        stage = game.stage;

        boardRegion = Assets.getInstance().sceneUi.a("board");
        bombButtonRegion = Assets.getInstance().sceneUi.a("buttonBomb");
        scoreButtonRegion = Assets.getInstance().sceneUi.a("buttonScore");
        timeButtonRegion = Assets.getInstance().sceneUi.a("buttonTime");
        shieldButtonRegion = Assets.getInstance().sceneUi.a("buttonShield");
        pauseButtonRegion = Assets.getInstance().sceneUi.a("buttonPause");
        hpBarDrawable = new TextureRegion(Assets.getInstance().sceneUi.a("hpBar"));
        scoreLabelRegion = Assets.getInstance().menuTips.a("label-score");
        hpLabelRegion = Assets.getInstance().menuTips.a("label-hp");
        storeRegion = Assets.getInstance().menuTips.a("store");
        skipButtonRegion = Assets.getInstance().buttonAtlas.a("buttonSkip");

        // Published through the static GameData.boardHeight so other code can read the board's
        // pixel height.
        GameData.boardHeight = boardRegion.getRegionHeight();
        Utils.debugLog("GameData.boardHeight=" + GameData.boardHeight);

        // Status bar background
        b_2 boardButton = new b_2(boardRegion,
                s.none, 1, "bg") {
            @Override
            public boolean a(float x, float y, int pointer) {
                // Between the a and b calls on the board, player dragging stays off, so a touch on
                // the board does not also drag the player.
                game.player.setDragEnabled(false);
                return true;
            }

            @Override
            public void b(float x, float y, int pointer) {
                game.player.setDragEnabled(true);
            }
        };

        boardButton.e_3 = 0;
        // Places the board at stage.b() minus its region height; for example 800 minus 120 gives
        // 680.
        boardButton.f_3 = stage.b() - boardRegion.getRegionHeight();

        stage.a(boardButton);


        // Each add method creates its button only when the player's count plus the stored count is
        // above zero; refreshItemButtons retries the missing ones later.
        addBombButton();

        addScoreButton();

        addTimeButton();

        addShieldButton();


        b_2 pauseButton = new b_2(
                pauseButtonRegion, s.none, 1, "btnPause") {
            @Override
            public boolean a(float x, float y, int pointer) {
                game.pauseGame();
                // Unlike the other buttons here, this a returns false after pausing.
                return false;
            }
        };

        pauseButton.e_3 = stage.a() - 79;
        // Works out to stage.b() minus 62.
        pauseButton.f_3 = stage.b() - 92 + 30;

        stage.a(pauseButton);

        // The skip button exists only at rank 0.
        if (GameData.rank == 0) {
            b_2 skipButton = new b_2(
                    skipButtonRegion, s.none, 1, "btnPause") {
                @Override
                public boolean a(float x, float y, int pointer) {
                    game.player.setDragEnabled(false);
                    // Rank is set to 1 before the new GameScreen is built, so that screen builds
                    // its HUD at rank 1 and shows no skip button; music is stopped and the change
                    // runs through a LoadingScreen with a 0.3 second fade.
                    GameData.rank = 1;
                    MusicPlayer.stopMusic();
                    game.changeScreen(new LoadingScreen( game.getScreen(),
                                    new GameScreen(game.getScreen()) ),
                            FadeOut.$(0.3f));
                    return true;
                }

                @Override
                public void b(float x, float y, int pointer) {
                    game.player.setDragEnabled(true);
                }
            };

            skipButton.e_3 = stage.a() - 90;
            skipButton.f_3 = stage.b() - 150;

            stage.a(skipButton);
        }

        // Taken together the two tests pass only when Settings.playerLevel equals 3.
        if (Settings.playerLevel != 2 && Settings.playerLevel == 3) {
            // The in-game store, drawn by the game screen in STATE_STORE.
            b_2 storeButton = new b_2(
                    storeRegion, s.none, 1, "btnStore") {
                @Override
                public boolean a(float x, float y, int pointer) {
                    // Switching the game into STATE_STORE and then resetting storeMenu to
                    // STATE_MAIN means the store always opens on its main page.
                    game.setState(game.STATE_STORE);
                    game.storeMenu.setState(game.storeMenu.STATE_MAIN);
                    return true;
                }
            };

            storeButton.e_3 = stage.a() - 90;
            storeButton.f_3 = stage.b() - 230;

            stage.a(storeButton);
        }

        b_2 scoreLabelButton = new b_2(
                scoreLabelRegion, s.none, 1, "bg");

        scoreLabelButton.e_3 = 92;
        // Works out to stage.b() minus 33.
        scoreLabelButton.f_3 = stage.b()
                - 30 - 3;

        stage.a(scoreLabelButton);

        scoreDigitRegion = Assets.getInstance().num08.a("num08");


        NumberActor scoreNumber = new NumberActor(scoreDigitRegion, 8, "numFontScore");

        scoreNumber.e_3 = 155;
        scoreNumber.f_3 = stage.b()
                - 37;

        // Seeded with the current score; refreshScoreDigits keeps it current afterwards.
        scoreNumber.setValue(game.score);
        stage.a(scoreNumber);


        // HP label
        b_2 hpLabelButton = new b_2(
                hpLabelRegion, s.none, 1, "bg");

        hpLabelButton.e_3 = 93;
        hpLabelButton.f_3 = stage.b()
                - 100 + 30;

        stage.a(hpLabelButton);

        // HP bar
        ProgressBarActor hpBar =
                new ProgressBarActor("hpBar", null, hpBarDrawable);

        // 93 plus 56 gives 149, so the bar starts 56 units past the HP label, which shares e_3 93.
        hpBar.e_3 = 93 + 56;
        hpBar.f_3 = stage.b() - 100 + 26;


        stage.a(hpBar);

        // 影响的小怪个数
        TextureRegion hitRegion = Assets.getInstance()
                .menuTipsSecond.a("hit");

        // Combo label and hit number are hidden or shown together by refreshComboLabel, which also
        // moves this label's e_3 each time.
        b_2 comboLabel = new b_2(
                hitRegion, s.none, 1, "combo");

        comboLabel.e_3 = stage.a() / 10;
        comboLabel.f_3 = stage.b()*2f/3;

        // Both combo actors get 0.7 in n.a.
        comboLabel.n.a= 0.7f;
        stage.a(comboLabel);

        // 影响的小怪个数 NumberActor
        hitRegion = Assets.getInstance().num03.a("num03");

        NumberActor hitNumber = new NumberActor(hitRegion, 8, "numFontHit");

        hitNumber.e_3 = 10;
        hitNumber.f_3 = stage.b()*2f/3;

        hitNumber.n.a= 0.7f;
        stage.a(hitNumber);


        // Add life number panel
        lifeDigitRegion = Assets.getInstance().num09
                .a("num09");

        NumberActor lifeNumber = new NumberActor(lifeDigitRegion, 1, "numFontLife");

        lifeNumber.e_3 = stage.a() - 119;
        lifeNumber.f_3 = stage.b() - 32;

        // lives is cast to int, so any fractional part is dropped.
        lifeNumber.setValue((int)game.player.lives);
        stage.a(lifeNumber);

        // The countdown actor is created only when the rank is GameData.maxRank, so showCountdown
        // may only be called in that case.
        if (GameData.rank == GameData.maxRank) {
            // Countdown number
            NumberActor countdownNumber = new NumberActor(hitRegion, 1, "countdown");

            // Starts at -119 until showCountdown assigns a new e_3.
            countdownNumber.e_3 = -120 + 1;
            countdownNumber.f_3 = stage.b() - 100;

            stage.a(countdownNumber);

        }

        // Character avatar
        headActor = new AnimatedActor(GameData.imageDir,
                Assets.getInstance().head, "head");

        headActor.e_3 = 55;
        headActor.f_3 = 760;

        // flip
        headActor.flipX = true;

        headActor.play();

        stage.a(headActor);

        // The debug labels exist only if debugOutput was set at build time, and refreshDebugLabels
        // looks them up under the same setting.
        if (Settings.debugOutput) {
            // Debug labels
            BitmapFont font = new BitmapFont(
                    Gdx.files.internal("data/fonts/arial-15.fnt"),
                    Utils.loadTextureRegion("data/fonts/arial-15.png"),
                    false);

            Label.LabelStyle labelStyle = new Label.LabelStyle(font, Color.WHITE);

            Label labelFps = new Label("fps: 0", labelStyle, "fps");
            labelFps.e_3 = stage.a() - 200;
            // Derived from the label's own h; with h of 20 the fps label gets 30 and the index
            // label below gets 10.
            labelFps.f_3 = labelFps.h * 2 - 10;

            stage.a(labelFps);


            Label frameIndex = new Label("index: 0", new Label.LabelStyle(font, Color.WHITE), "gameIndex");

            frameIndex.e_3 = stage.a() - 200;
            frameIndex.f_3 = labelFps.h - 10;

            stage.a(frameIndex);

        }
    }

    // Bomb item button
    private void addBombButton() {
        // Shown only while the player's bombs plus stored bombs add up to more than zero.
        if (game.player.bombCount + ItemStorage.bombCount > 0) {
            b_2 bombButton = new b_2(
                    bombButtonRegion, s.none, 1, "btnBomb") {
                @Override
                public boolean a(float x, float y, int pointer) {
                    // At rank 0 the press is still consumed with true, but no bomb is used and
                    // dragging is not turned off.
                    if (GameData.rank > 0) {
                        game.useBomb();

                        game.player.setDragEnabled(false);
                    }
                    return true;
                }

                @Override
                public void b(float x, float y, int pointer) {
                    game.player.setDragEnabled(true);
                }
            };

            bombButton.e_3 = ItemTouchPosition[0][0];
            bombButton.f_3 = ItemTouchPosition[0][1];

            stage.a(bombButton);

            TextureRegion numTexture = Assets.getInstance().num02.a("num02");
            NumberActor numActor = new NumberActor(numTexture, 1, "numBombNum");
            // Counter offset from the button pair by 6 and 9.
            numActor.e_3 = ItemTouchPosition[0][0] + 6;
            numActor.f_3 = ItemTouchPosition[0][1] + 9;

            stage.a(numActor);

        }
    }

    // Add score bomb button
    private void addScoreButton() {
        // Same pattern as the bomb button, counting score bombs from both player and storage.
        if (game.player.scoreBombCount + ItemStorage.bombScoreCount > 0) {
            b_2 scoreButton = new b_2(
                    scoreButtonRegion, s.none, 1, "btnScore") {
                @Override
                public boolean a(float x, float y, int pointer) {
                    // Rank 0 ignores the press apart from returning true.
                    if (GameData.rank > 0) {
                        game.useAbsorb();

                        game.player.setDragEnabled(false);
                    }
                    return true;
                }

                @Override
                public void b(float x, float y, int pointer) {
                    game.player.setDragEnabled(true);
                }
            };

            scoreButton.e_3 = ItemTouchPosition[1][0];
            scoreButton.f_3 = ItemTouchPosition[1][1];

            stage.a(scoreButton);

            TextureRegion numTexture = Assets.getInstance().num02.a("num02");
            NumberActor numActor = new NumberActor(numTexture, 1, "numScoreBombNum");
            numActor.e_3 = ItemTouchPosition[1][0] + 6;
            // This counter uses an offset of 8 rather than 9.
            numActor.f_3 = ItemTouchPosition[1][1] + 8;

            stage.a(numActor);
        }
    }

    // Time bomb item button
    private void addTimeButton() {
        // Time bomb button, created only while the combined time bomb count is positive.
        if (game.player.timeBombCount + ItemStorage.bombTimeCount > 0) {
            b_2 timeButton = new b_2(
                    timeButtonRegion,
                    s.none, 1, "btnTime") {
                @Override
                public boolean a(float x, float y, int pointer) {
                    if (GameData.rank > 0) {
                        // Drag is turned off only when the item is used; b turns it back on either
                        // way.
                        game.useTimeWarp();

                        game.player.setDragEnabled(false);
                    }
                    return true;
                }

                @Override
                public void b(float x, float y, int pointer) {
                    game.player.setDragEnabled(true);
                }
            };

            timeButton.e_3 = ItemTouchPosition[2][0];
            timeButton.f_3 = ItemTouchPosition[2][1];

            stage.a(timeButton);


            TextureRegion numTexture = Assets.getInstance().num02.a("num02");

            NumberActor numActor = new NumberActor(numTexture, 1, "numTimeBombNum");
            // Time and shield counters are offset by 8 and 9, against 6 and 9 for bomb.
            numActor.e_3 = ItemTouchPosition[2][0] + 8;
            numActor.f_3 = ItemTouchPosition[2][1] + 9;

            stage.a(numActor);
        }
    }

    // Shield button
    private void addShieldButton() {
        // Shield button, created only while the combined shield count is positive.
        if (game.player.shieldCount +
                ItemStorage.shieldCount > 0) {
            b_2 shieldButton = new b_2(
                    shieldButtonRegion,
                    s.none, 1, "btnShield"){
                @Override
                public boolean a(float x, float y, int pointer) {
                    if (GameData.rank > 0) {
                        game.useShield();

                        game.player.setDragEnabled(false);
                    }
                    return true;
                }

                @Override
                public void b(float x, float y, int pointer) {
                    game.player.setDragEnabled(true);
                }
            };

            shieldButton.e_3 = ItemTouchPosition[3][0];
            shieldButton.f_3 = ItemTouchPosition[3][1];

            stage.a(shieldButton);


            TextureRegion numTexture = Assets.getInstance().num02.a("num02");

            NumberActor numActor = new NumberActor(numTexture, 1, "numShieldNum");
            numActor.e_3 = ItemTouchPosition[3][0] + 8;
            numActor.f_3 = ItemTouchPosition[3][1] + 9;

            stage.a(numActor);
        }
    }

    // 更新项目(道具)数目(增减或者禁用)
    private void refreshItemButtons() {
        // Bomb Refresh
        b_2 bombButton =
                (b_2)stage.a("btnBomb");

        // Every item's total is the player's own count plus the ItemStorage count, e.g. 1 plus 2
        // gives 3.
        int bd = game.player.bombCount;

        int totalCount = bd + ItemStorage.bombCount;

        // A button, once added, is never removed; when its total falls to zero it stays on the
        // stage dimmed with the InactiveColor values.
        if (bombButton != null) {
            NumberActor numActor = (NumberActor)stage.a("numBombNum");
            numActor.setValue(totalCount);

            // The counter's n gets 0 as its fourth component when empty and 0.8 otherwise.
            if (totalCount <= 0 ) {
                numActor.n.set(1, 1, 1, 0);
            }else {
                numActor.n.set(1,1,1,0.8f);
            }

            if (totalCount <= 0) {
                bombButton.n.set(InactiveColor[0], InactiveColor[1],InactiveColor[2],
                        InactiveColor[3]);
            } else {
                bombButton.n.set(1,1,1,1);
            }
        } else {
            // If the button was never created, this retries; it appears in the first refresh where
            // the total is above zero.
            addBombButton();
        }

        // Score Bomb Refresh
        b_2 scoreButton =
                (b_2)stage.a("btnScore");

        bd = game.player.scoreBombCount;

        totalCount = bd + ItemStorage.bombScoreCount;

        if (scoreButton != null) {
            NumberActor numActor = (NumberActor)stage.a("numScoreBombNum");
            numActor.setValue(totalCount);

            if (totalCount <= 0 ) {
                numActor.n.set(1, 1, 1, 0);
            }else {
                numActor.n.set(1,1,1,0.8f);
            }

            if (totalCount <= 0) {
                scoreButton.n.set(InactiveColor[0], InactiveColor[1],InactiveColor[2],InactiveColor[3]);
            } else {
                scoreButton.n.set(1,1,1,1);
            }
        } else {
            addScoreButton();
        }

        // Time Bomb Refresh
        b_2 timeButton =
                (b_2)stage.a("btnTime");

        bd = game.player.timeBombCount;

        totalCount = bd + ItemStorage.bombTimeCount;

        if (timeButton != null) {
            NumberActor numActor = (NumberActor)stage.a("numTimeBombNum");
            numActor.setValue(totalCount);

            // While a time warp is active the button is dimmed even with stock left, and the
            // counter gets InactiveColor instead of being zeroed.
            if (game.timeWarpActive) {
                if (totalCount <= 0) {
                    timeButton.n.set(InactiveColor[0], InactiveColor[1],InactiveColor[2],
                            InactiveColor[3]);

                    numActor.n.set(1,1,1,0);
                } else {
                    timeButton.n.set(InactiveColor[0], InactiveColor[1],InactiveColor[2],
                            InactiveColor[3]);
                    numActor.n.set(InactiveColor[0], InactiveColor[1],InactiveColor[2],
                            InactiveColor[3]);
                }
            } else {
                if (totalCount <= 0) {
                    timeButton.n.set(InactiveColor[0], InactiveColor[1],InactiveColor[2],
                            InactiveColor[3]);

                    numActor.n.set(1,1,1,0);
                } else {
                    timeButton.n.set(1,1,1,1);
                    numActor.n.set(1,1,1,0.8f);
                }
            }

        } else {
            addTimeButton();
        }

        // Shield Refresh
        b_2 shieldButton =
                (b_2)stage.a("btnShield");

        bd = game.player.shieldCount;

        totalCount = bd + ItemStorage.shieldCount;

        if (shieldButton != null) {
            NumberActor numActor = (NumberActor)stage.a("numShieldNum");
            numActor.setValue(totalCount);

            // Same rule as the time bomb, keyed on player.invincible: while invincible the shield
            // button is dimmed whatever its count.
            if (game.player.invincible) {
                if (totalCount <= 0) {
                    shieldButton.n.set(InactiveColor[0], InactiveColor[1],InactiveColor[2],
                            InactiveColor[3]);

                    numActor.n.set(1,1,1,0);
                } else {
                    shieldButton.n.set(InactiveColor[0], InactiveColor[1],InactiveColor[2],
                            InactiveColor[3]);
                    numActor.n.set(InactiveColor[0], InactiveColor[1],InactiveColor[2],
                            InactiveColor[3]);
                }
            } else {
                if (totalCount <= 0) {
                    shieldButton.n.set(InactiveColor[0], InactiveColor[1],InactiveColor[2],
                            InactiveColor[3]);

                    numActor.n.set(1,1,1,0);
                } else {
                    shieldButton.n.set(1,1,1,1);
                    numActor.n.set(1,1,1,0.8f);
                }
            }
        } else {
            // Adds the shield button once its combined count turns positive.
            addShieldButton();

        }
    }

    /**
     * Refresh the remaining lives number.
     */
    private void refreshLifeDigits() {
        NumberActor numActor = (NumberActor)stage.a("numFontLife");

        // Called every refresh, so the lives digit follows player.lives with no event needed.
        numActor.setValue((int)game.player.lives);

    }

    private void refreshHpBar() {
        ProgressBarActor hpBar = (ProgressBarActor)stage.a("hpBar");
        // Progress is health over maxHealth; with health 50 and maxHealth 200 the bar gets 0.25.
        hpBar.setProgress(game.player.health / GameData.maxHealth);
    }

    private void refreshComboLabel() {
        b_2 comboActor = (b_2)stage.a("combo");
        NumberActor targetNum = (NumberActor)stage.a("numFontHit");

        // A combo of zero or less sets d_3 false on both combo actors; any positive combo sets it
        // true and updates the number.
        if (game.combo > 0) {
            targetNum.d_3 = true;
            targetNum.setValue( game.combo);

            // The label's e_3 becomes the number's e_3 plus its text width minus 15; with 10 and a
            // width of 40 that gives 35, so the label follows the digits as they widen.
            comboActor.d_3 = true;
            // Adjust combo x after retrieving targetNum width

            comboActor.e_3 = targetNum.e_3 +
                    targetNum.getTextWidth() - 15;
        } else {
            targetNum.d_3 = false;
            comboActor.d_3 = false;
        }

    }

    private void refreshScoreDigits() {

        NumberActor numActor = (NumberActor)stage.a("numFontScore");

        numActor.setValue(game.score);
    }

    /**
     * Looks up the actor that buildHud creates only when the rank equals maxRank.
     */
    public void showCountdown(int time) {
        NumberActor countdownActor = (NumberActor)stage.a("countdown");

        // A negative time sets e_3 to -999; any other time sets 450, and f_3 is always 650.
        if (time < 0) {
            countdownActor.e_3 = -999;
        } else {
            countdownActor.e_3 = 240 + 210;
        }
        countdownActor.f_3 = 650;

        countdownActor.setValue( time);
    }

    private void refreshHead() {
        AnimatedActor head =
                (AnimatedActor)this.stage.a("head");

        // Advances the avatar's frame on every refresh before any animation is chosen.
        head.updateFrame();

        if (game.player.lives > 0) {
            // At or below 40 percent health, e.g. 30 of 100, animation 1 is set again on every
            // refresh.
            if (game.player.health / GameData.maxHealth <= 0.4) {
                head.setAnimation(1);
            } else if (head.getAnimation() ==  0) {

            } else {
                // Coming back above 40 percent from another animation restarts animation 0 with a
                // loop count of -1; if it is already 0, nothing changes.
                head.stop();
                head.setLoopCount(-1);
                head.setAnimation(0);

                head.play();
            }

        } else {
            // With no lives left, animation 2 is set up only once, with a loop count of 1, so
            // later refreshes do not restart it.
            if (head.getAnimation() != 2) {
                head.stop();
                head.setLoopCount(1);
                head.setFrameRange(5,0);

                head.setAnimation(2);
            }
        }
    }

    private void refreshDebugLabels() {
        // Re-checks debugOutput because the labels were only created under this setting.
        if (Settings.debugOutput) {
            Label fpsLabel =
                    (Label)this.stage.a("fps");

            fpsLabel.setText("fps: " +
                    Gdx.graphics.getFramesPerSecond());

            Label idxLabel =
                    (Label)this.stage.a("gameIndex");

            // Shows game.distance under the label text "index".
            idxLabel.setText("index: " + game.distance);
        }
    }

    // Update all game hud regions
    private void refreshAll() {
        // refreshItemButtons runs before the value refreshers and may add new actors to the stage
        // in this pass.
        refreshDebugLabels();

        refreshItemButtons();

        // game score number
        refreshScoreDigits();

        // life bar
        refreshHpBar();

        // life remaining number
        refreshLifeDigits();
        refreshComboLabel();

        refreshHead();
    }

    /**
     * One call does a full HUD pass: it copies the state first, then calls stage.d, then gives the
     * stage Gdx's frame delta time.
     */
    public void update() {
        refreshAll();

        stage.d();
        stage.a(Gdx.graphics.getDeltaTime());
    }


    /**
     * Clears only the two digit region fields; the actors already on the stage are left as they
     * are.
     */
    public void releaseRegions() {

        scoreDigitRegion = null;
        lifeDigitRegion = null;

    }

}
