/*
 * Builds and runs the achievement list. finish() first grants achievement 13 when enough others
 * are unlocked. It then adds a background, the saved score, header labels, and a board, name and
 * requirement image for each achievement, plus a finished marker on unlocked ones. Boards go in
 * groups of up to five, with e_3 offset by 0, 480 and 960. Each accepted continue press starts a
 * ten-update scroll in update(), which shifts every board actor by 48 per step through
 * scrollBoards(). The press after two scrolls, like the back key, returns to MainMenuScreen.
 */
package game.raiden.ui.achievement;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.b_2;
import com.badlogic.gdx.utils.s;

import game.raiden.BaseScreen;
import game.raiden.NumberActor;
import game.raiden.RaidenGame;
import game.raiden.SaveData;
import game.raiden.Settings;
import game.raiden.util.MusicPlayer;
import game.raiden.util.Transition;
import platform.bridge.links.LinkOpener;

public class AchievementScreen extends BaseScreen {
    
    /**
     * Shared singleton. loadMenuAssets must have filled the regions and click sound read in
     * finish(), and loadNumberAtlases must have filled num07.
     */
    private Assets assets = Assets.getInstance();
    /**
     * Counts presses that started a scroll. The button raises it only while it is below 2, so it
     * goes 0, 1, 2, and the next press leaves the screen.
     */
    int cancelCount;
    /**
     * Scroll steps done for the current press, 0 to 10. It starts at 10, meaning no scroll is
     * running, so the first press is accepted; a press while it is below 10 only plays the click
     * sound.
     */
    int animStep = 10;

    public AchievementScreen(RaidenGame game) {
        // Ten scroll steps of 48 add up to 480, the stage width given here and the spacing between
        // board groups.
        super(new Stage(480, 800, true), game, new Transition());
        setCatchBackKey(true);
    }

    @Override
    public void finish() {
        // Counts unlocked achievements by 1-based id, where index i is id i + 1. With
        // achievementCount 14, 13 unlocked ids (id 13 itself may be one of them) save id 13 as
        // unlocked.
        int unlockCount = 0;
        for (int i = 0; i < Assets.getInstance().achievementCount; i++) {
            if (SaveData.isAchievementUnlocked(i + 1)) {
                unlockCount++;
            }
        }
        if (unlockCount >= Assets.getInstance().achievementCount - 1) {
            SaveData.saveAchievement(13, true);
        }

        b_2 bg = new b_2(assets.background, s.none, 1, "bg");
        bg.n.set(0.5f, 0.5f, 0.5f, 1);
        bg.e_3 =bg.f_3 = 0;
        stage.a(bg);
        
        // A press starts a scroll only while fewer than two have started and the last one has
        // ended (animStep back at 10). It does so by bumping cancelCount and zeroing animStep,
        // which update() then advances. Once two have started, a press fades out to
        // MainMenuScreen.
        b_2 btnCancel = new b_2(assets.btnContinue, s.none, 1, "btnCancel") {
            @Override
            public boolean a(float x, float y, int button) {
                if (cancelCount < 2) {
                    if (animStep >= 10) {
                        cancelCount++;
                        animStep = 0;
                    }
                } else {
                    changeScreen(new MainMenuScreen(getScreen()), FadeOut.$(.3f));
                }
                       
                MusicPlayer.playSound(assets.click1Sound);
                return false;
            }
        };
        btnCancel.e_3 = 240 - btnCancel.h() / 2f;
        btnCancel.f_3 = 5;
        stage.a(btnCancel);
        
        b_2 labelHighscore = new b_2(assets.labelHighscore, s.none, 1, "bg");
        // 240 minus half the region width, using integer division: a 301-wide region gets 240 -
        // 150 = 90, spanning 90 to 391 around 240.
        labelHighscore.e_3 = 240 - assets.labelHighscore.getRegionWidth() / 2;
        // English labels sit 10 higher in f_3 (745 against 735). The same 10-unit split recurs for
        // labelAch and every finished marker.
        if (Settings.language.equals("en")) {
            labelHighscore.f_3 = 745;
        } else {
            labelHighscore.f_3 = 735;
        }
        stage.a(labelHighscore);
        
        b_2 labelAchievement = new b_2(assets.achievementButton, s.none, 1, "bg");
        labelAchievement.e_3 = 90;
        labelAchievement.f_3 = 670;
        stage.a(labelAchievement);
        
        // The score is whatever SaveData.loadScore() returns, drawn with the num07 atlas that only
        // loadNumberAtlases fills.
        TextureAtlas.AtlasRegion region = Assets.getInstance().num07.a("num07");
        NumberActor score = new NumberActor(region, 1, "numData");
        score.e_3 = 250;
        score.f_3 = 698;
        score.setValue(SaveData.loadScore());
        stage.a(score);
        
        b_2 labelAch = new b_2(assets.labelAchievement, s.none, 1, "bg");
        labelAch.e_3 = 240 - assets.labelAchievement.getRegionWidth() / 2;
        if (Settings.language.equals("en")) {
            labelAch.f_3 = 645;
        } else {
            labelAch.f_3 = 635;
        }
        stage.a(labelAch);
        
        b_2 board;
        b_2 name;
        b_2 req;
        b_2 finished;
        int boardWidth = assets.board.getRegionWidth();
        int boardHeight = assets.board.getRegionHeight();
        
        // First group, indices 0 to 4 (ids 1 to 5). Each row lowers f_3 by boardHeight - 5, so a
        // 100-high board puts rows at 530, 435, 340, 245 and 150. Names sit 56 and requirements 10
        // above their board's f_3.
        for (int i = 0; i < 5; i++) {
            board = new b_2(assets.board, s.none, 1, "board" + i);
            board.e_3 = 240 - boardWidth / 2;
            board.f_3 = 530 - (boardHeight - 5) * i;
            stage.a(board);
            
            name = new b_2(assets.nameRegions[i], s.none, 1, "name" + i);
            name.e_3 = 240 - assets.nameRegions[i].getRegionWidth() / 2;
            name.f_3 = 586 - (boardHeight - 5) * i;
            stage.a(name);
            
            req = new b_2(assets.reqRegions[i], s.none, 1, "req" + i);
            req.e_3 = 240 - assets.reqRegions[i].getRegionWidth() / 2;
            req.f_3 = 540 - (boardHeight - 5) * i;
            stage.a(req);
            
            // Markers are built only for unlocked ids. The 'board', 'name', 'req' and 'finished' +
            // i names are the strings scrollBoards passes to stage.a.
            if (SaveData.isAchievementUnlocked(i + 1)) {
                finished = new b_2(assets.finished, s.none, 1, "finished" + i);
                finished.e_3 = 15;
                if (Settings.language.equals("en")) {
                    finished.f_3 = 570 - (boardHeight - 5) * i;
                } else {
                    finished.f_3 = 560 - (boardHeight - 5) * i;
                }
                stage.a(finished);
            }
        }
        
        // j restarts the row at 0 for each group while i keeps the achievement index, so index 5
        // lands in the top row of the second group.
        int j = 0;
        int i;
        for (i = 5; i < 10; i++) {
            board = new b_2(assets.board, s.none, 1, "board" + i);
            // Same layout as the first group, shifted 480 in e_3, exactly one full scroll.
            board.e_3 = 240 - boardWidth / 2 + 480;
            board.f_3 = 530 - (boardHeight - 5) * j;
            stage.a(board);
            
            name = new b_2(assets.nameRegions[i], s.none, 1, "name" + i);
            name.e_3 = 240 - assets.nameRegions[i].getRegionWidth() / 2 + 480;
            name.f_3 = 586 - (boardHeight - 5) * j;
            stage.a(name);
            
            req = new b_2(assets.reqRegions[i], s.none, 1, "req" + i);
            req.e_3 = 240 - assets.reqRegions[i].getRegionWidth() / 2 + 480;
            req.f_3 = 540 - (boardHeight - 5) * j;
            stage.a(req);
            
            if (SaveData.isAchievementUnlocked(i + 1)) {
                finished = new b_2(assets.finished, s.none, 1, "finished" + i);
                finished.e_3 = 495;
                if (Settings.language.equals("en")) {
                    finished.f_3 = 570 - (boardHeight - 5) * j;
                } else {
                    finished.f_3 = 560 - (boardHeight - 5) * j;
                }
                stage.a(finished);
            }
            j++;
        }
        
        j = 0;
        // Indices 10 to achievementCount - 1. With 14 that is four rows, 10 to 13, shifted 960 in
        // e_3.
        for (i = 10; i < Assets.getInstance().achievementCount; i++) {
            b_2 text;
            // Index 13 (id 14) gets a clickable board: pressing it opens the URL through
            // LinkOpener and saves id 14 as unlocked.
            if (i == 13) {
                text = new b_2(assets.board, s.none, 1, "board" + i) {
                    @Override
                    public boolean a(float x, float y, int button) {
                        LinkOpener.openUrl("market://details?id=com.example.game");
                        SaveData.saveAchievement(14, true);
                        return false;
                    }
                };
            } else {
                text = new b_2(assets.board, s.none, 1, "board" + i);
            }
            text.e_3 = 240 - boardWidth / 2 + 960;
            text.f_3 = 530 - (boardHeight - 5) * j;
            stage.a(text);
            
            name = new b_2(assets.nameRegions[i], s.none, 1, "name" + i);
            name.e_3 = 240 - assets.nameRegions[i].getRegionWidth() / 2 + 960;
            name.f_3 = 586 - (boardHeight - 5) * j;
            stage.a(name);
            
            req = new b_2(assets.reqRegions[i], s.none, 1, "req" + i);
            req.e_3 = 240 - assets.reqRegions[i].getRegionWidth() / 2 + 960;
            req.f_3 = 540 - (boardHeight - 5) * j;
            stage.a(req);
            
            if (SaveData.isAchievementUnlocked(i + 1)) {
                finished = new b_2(assets.finished, s.none, 1, "finished" + i);
                finished.e_3 = 975;
                if (Settings.language.equals("en")) {
                    finished.f_3 = 570 - (boardHeight - 5) * j;
                } else {
                    finished.f_3 = 560 - (boardHeight - 5) * j;
                }
                stage.a(finished);
            }
            j++;
        } 
    }

    @Override
    public void hide() {
    
    }

    @Override
    public void update(float delta) {
        // Every listed case has the same body. While animStep is below 10, each update adds a step
        // and moves the actors 48, so one press scrolls 480 over ten updates; with cancelCount 0
        // nothing moves.
        switch (cancelCount) {
        case 1:
            if (animStep < 10) {
                animStep++;
                scrollBoards();
            }
            break;
        case 2:
            if (animStep < 10) {
                animStep++;
                scrollBoards();
            }
            break;
        case 3:
            if (animStep < 10) {
                animStep++;
                scrollBoards();
            }
            break;
        }
    }
    
    private void scrollBoards() {
        // Indices 0 to achievementCount - 1 all have a board, name and req actor, because
        // finish()'s three loops cover that whole range.
        for (int i = 0; i < assets.achievementCount; i++) {
            stage.a("board" + i).e_3 -= 48;
            stage.a("name" + i).e_3 -= 48;
            stage.a("req" + i).e_3 -= 48;
            
            // finished actors exist only for unlocked ids, so the result is null-checked.
            b_2 actor = ((b_2) stage.a("finished" + i));
            if (actor != null) {
                actor.e_3 -= 48;
            }
        }
    }

    @Override
    public void show() {
        // Zeroes stage.e().n.a each time the screen is shown, before the 0.3-second FadeIn is
        // handed to runThenEnableInput.
        stage.e().n.a = 0;
        runThenEnableInput(FadeIn.$(.3f));
    }

    @Override
    public void onBackPressed() {
        // Leaves at once with the button's 0.3-second FadeOut, whatever the scroll state.
        changeScreen(new MainMenuScreen(getScreen()), FadeOut.$(.3f));
    }
}
