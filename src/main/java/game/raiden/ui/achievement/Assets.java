/*
 * Holds UI and game resources in one lazily created shared instance, filled in two phases.
 * loadMenuAssets loads the click sounds and the menu, button, help, achievement, tips, option,
 * skin and loading images into public fields. loadGameAssets loads eight number atlases and the
 * in-game atlases, then reads binary tables into GameData's static arrays and sound cache. Each
 * table file starts with an int record count, read big-endian by DataInputStream. Callers read the
 * fields directly, so each loader must run before its fields are used; disposeNumbers releases the
 * number atlases.
 */
package game.raiden.ui.achievement;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import game.raiden.GameData;
import game.raiden.model.data.BarrageData;
import game.raiden.model.data.BulletInfo;
import game.raiden.model.data.EffectInfo;
import game.raiden.model.data.ItemInfo;
import game.raiden.util.MusicPlayer;
import game.raiden.util.Utils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Assets {

    //@off
    private static Assets instance;

    /**
     * The loaders take regions from these atlases by entry name. No other code here reads them.
     */
    private TextureAtlas backgroundAtlas, mainMenuAtlas, achievementAtlas,
        achievementLabelAtlas, optionAtlas, helpAtlas;
    /**
     * Filled in the menu phase: buttonAtlas by loadMainAtlases, and menuTipsAtlas and loadingAtlas
     * by loadAchievementAssets.
     */
    public TextureAtlas menuTipsAtlas, loadingAtlas, buttonAtlas;
    /**
     * Each region stays null until its loader runs: menu, button and help images in
     * loadMainAtlases; achievement, tips, option and loading images in loadAchievementAssets.
     */
    public TextureRegion background, title, menuContinue, menuStart, menuOption,
        menuAchievement, menuHelp, menuQuit, menuMore, help1, help2, help3,
        buttonCancel, labelHighscore, achievementButton, labelAchievement,
        board, finished, btnContinue, buttonOk, labelQuit, labelLoading,
        optionBoard, box, hook, loadingBg;

    /**
     * Sets the size of nameRegions and reqRegions when loadAchievementAssets runs, and bounds
     * AchievementScreen's loops. A later change leaves both arrays at their old length.
     */
    public int achievementCount = 14;

    /**
     * Index i holds atlas entries 'name' + (i + 1) and 'req' + (i + 1), so index 0 is entry 1.
     */
    public TextureRegion[] nameRegions, reqRegions;

    public Skin skin;
    
    public Sound click1Sound, click2Sound;

    //@on

    public static Assets getInstance() {
        // Created on the first call; every later call returns that same object, so loaded fields
        // persist between callers.
        if (instance == null) {
            instance = new Assets();
        }
        return instance;
    }

    public void loadMenuAssets() {
        // loadMainAtlases also loads the sounds, so this call covers everything AchievementScreen
        // reads except num07.
        loadMainAtlases();
        loadAchievementAssets();
    }
    
    public void loadSounds() {
        // click1Sound is the sound AchievementScreen plays on each continue-button press.
        click1Sound = MusicPlayer.loadSound("click1.ogg");
        click2Sound = MusicPlayer.loadSound("click2.ogg");
    }

    public void loadMainAtlases() {
        loadSounds();
        
        backgroundAtlas = Utils.loadAtlas(GameData.uiDir, "background", false);
        background = backgroundAtlas.a("background");

        // main menu images
        mainMenuAtlas = Utils.loadAtlas(GameData.uiDir, "mainMenu", true);
        title = mainMenuAtlas.a("title");
        menuContinue = mainMenuAtlas.a("menuContinue");
        menuStart = mainMenuAtlas.a("menuStart");
        menuOption = mainMenuAtlas.a("menuOption");
        menuAchievement = mainMenuAtlas.a("menuAchievement");
        menuHelp = mainMenuAtlas.a("menuHelp");
        menuQuit = mainMenuAtlas.a("menuQuit");
        menuMore = mainMenuAtlas.a("menuMore");

        // button
        buttonAtlas = Utils.loadAtlas(GameData.uiDir, "button", true);
        buttonOk = buttonAtlas.a("buttonOk");
        buttonCancel = buttonAtlas.a("buttonCancel");
        btnContinue = buttonAtlas.a("btnContinue");

        // help images
        helpAtlas = Utils.loadAtlas(GameData.uiDir, "help", true);
        help1 = helpAtlas.a("help1");
        help2 = helpAtlas.a("help2");
        help3 = helpAtlas.a("help3");
    }

    public void loadAchievementAssets() {
        achievementAtlas = Utils.loadAtlas(GameData.uiDir, "achievement", false);
        achievementButton = achievementAtlas.a("button");
        board = achievementAtlas.a("board");

        achievementLabelAtlas =
            Utils.loadAtlas(GameData.uiDir, "achievementLabel", true);
        labelHighscore = achievementLabelAtlas.a("label-highscore");
        labelAchievement = achievementLabelAtlas.a("label-ach");
        finished = achievementLabelAtlas.a("finished");
        // Rebuilt on every call at the current achievementCount: fourteen entries by default,
        // name1 to name14.
        nameRegions = new TextureRegion[achievementCount];
        for (int i = 0; i < achievementCount; i++) {
            nameRegions[i] = achievementLabelAtlas.a("name" + (i + 1));
        }
        reqRegions = new TextureRegion[achievementCount];
        for (int i = 0; i < achievementCount; i++) {
            reqRegions[i] = achievementLabelAtlas.a("req" + (i + 1));
        }

        // menu tips
        menuTipsAtlas = Utils.loadAtlas(GameData.uiDir, "menuTips", true);
        labelQuit = menuTipsAtlas.a("labelQuit");
        labelLoading = menuTipsAtlas.a("labelLoading");

        optionAtlas = Utils.loadAtlas(GameData.uiDir, "option", true);
        optionBoard = optionAtlas.a("board");
        box = optionAtlas.a("box");
        hook = optionAtlas.a("hook");

        // Pairs the JSON skin definition with its texture, both under GameData.uiDir.
        skin =
            new Skin(Gdx.files.internal(GameData.uiDir + "uiskin.json"),
                    Gdx.files.internal(GameData.uiDir + "uiskin.png"));

        loadingAtlas = Utils.loadAtlas(GameData.uiDir, "loading", false);
        loadingBg = loadingAtlas.a("loadingBg");
    }

    public void loadNumberAtlases() {
        // AchievementScreen draws the score with num07. disposeNumbers releases all eight atlases.
        num06 = Utils.loadAtlas(GameData.fontDir, "num06", false);
        num07 = Utils.loadAtlas(GameData.fontDir, "num07", false);
        num02 = Utils.loadAtlas(GameData.fontDir, "num02", false);
        num03 = Utils.loadAtlas(GameData.fontDir, "num03", false);
        num04 = Utils.loadAtlas(GameData.fontDir, "num04", false);
        num05 = Utils.loadAtlas(GameData.fontDir, "num05", false);
        num08 = Utils.loadAtlas(GameData.fontDir, "num08", false);
        num09 = Utils.loadAtlas(GameData.fontDir, "num09", false);
    }
    
    public void loadGameAssets() {
        loadNumberAtlases();
        
        // Every atlas field here is reassigned on each call, with no guard like the ones in
        // loadAudio and loadBarrageData.
        player = Utils.loadAtlas(GameData.playerDir, "player", false);
        nuclearBomb = Utils.loadAtlas(GameData.effectDir, "nuclearBomb", false);
        message = Utils.loadAtlas(GameData.uiDir, "message", true);
        finalBg = Utils.loadAtlas(GameData.uiDir, "finalBg", false);
        finalLabel = Utils.loadAtlas(GameData.uiDir, "finalLabel", true);
        pauseBg = Utils.loadAtlas(GameData.uiDir, "pauseBg", false);
        rankClear = Utils.loadAtlas(GameData.uiDir, "rankClear", false);
        rankClearLabel = Utils.loadAtlas(GameData.uiDir, "rankClearLabel", true);
        sceneUi = Utils.loadAtlas(GameData.uiDir, "sceneUi", false);
        // 'menuTips' is loaded three times here, into menuTips, menuTipsSecond and menuTipsThird,
        // and once more into menuTipsAtlas by loadAchievementAssets.
        menuTips = Utils.loadAtlas(GameData.uiDir, "menuTips", true);
        menuTipsSecond = Utils.loadAtlas(GameData.uiDir, "menuTips", true);
        head = Utils.loadAtlas(GameData.uiDir, "head", false);
        store = Utils.loadAtlas(GameData.uiDir, "store", false);
        storeLabel = Utils.loadAtlas(GameData.uiDir, "storeLabel", true);
        menuTipsThird = Utils.loadAtlas(GameData.uiDir, "menuTips", true);
        countdown = Utils.loadAtlas(GameData.uiDir, "countdown", false);
        act = Utils.loadAtlas(GameData.uiDir, "act", false);
        
        // Audio and barrage tables load only when not loaded yet; bullets, items and effects are
        // read again on every call.
        loadAudio();
        loadBulletData();
        loadItemData();
        loadEffectData();
        loadBarrageData();
    }

    private void loadBarrageData() {
        // The null guard loads patterns once. Layout: count, then for each pattern an int row
        // count, an int column count and rows × columns ints, row by row. A single 2 × 3 pattern
        // takes 1 + 2 + 6 = 9 ints, or 36 bytes.
        if (GameData.barrageData == null) {
            try {
                InputStream in = Gdx.files.internal(GameData.dataDir + "barrage.bin").read();
                DataInputStream input = new DataInputStream(in);

                int count = input.readInt();
                // Assigned before any pattern is read, so a failed read leaves the remaining slots
                // null, and the guard then skips any later reload.
                GameData.barrageData = new BarrageData[count];
                for (int i = 0; i < count; i++) {
                    int rCount = input.readInt();
                    int cCount = input.readInt();

                    int[][] barrageData = new int[rCount][cCount];
                    for (int r = 0; r < barrageData.length; r++) {
                        for (int c = 0; c < barrageData[r].length; c++) {
                            barrageData[r][c] = input.readInt();
                        }
                    }
                    GameData.barrageData[i] = new BarrageData();
                    GameData.barrageData[i].pattern = barrageData;
                }
                input.close();
                in.close();
            } catch (IOException e) {
                // The error is only printed, and loading carries on with whatever was read.
                e.printStackTrace();
            }
        }
    }
    
    private void loadEffectData() {
        try {
            TextureAtlas atlas = Utils.loadAtlas(GameData.effectDir, "effect", false);
            InputStream in = Gdx.files.internal(GameData.dataDir + "effect.bin").read();
            DataInputStream input = new DataInputStream(in);
            
            // Each record is a UTF name and a UTF description; the name goes to EffectInfo with
            // the effect atlas.
            int count = input.readInt();
            GameData.effectData = new EffectInfo[count];
            for (int i = 0; i < count; i++) {
                String name = input.readUTF();
                String description = input.readUTF();
                
                GameData.effectData[i] = new EffectInfo(GameData.effectDir, atlas, name);
                GameData.effectData[i].description = description;
                // The record position is stored as a byte, so positions above 127 wrap: 128
                // becomes -128.
                GameData.effectData[i].index = (byte) i;
            }
            
            input.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    private void loadAudio() {
        // Loads only while the cache is empty. audio.bin holds an int count of UTF file names;
        // each name is loaded from sfxDir and stored under that name.
        if (GameData.soundCache.size() <= 0) {
            InputStream in = Gdx.files.internal(GameData.dataDir + "audio.bin").read();
            DataInputStream input = new DataInputStream(in);
            try {
                int count = input.readInt();
                for (int i = 0; i < count; i++) {
                    String name = input.readUTF();
                    GameData.soundCache.put(name, Gdx.audio.newSound(Gdx.files.internal(GameData.sfxDir + name)));
                }
                input.close();
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    private void loadItemData() {
        try {
            TextureAtlas atlas = Utils.loadAtlas(GameData.itemDir, "item", false);
            InputStream in = Gdx.files.internal(GameData.dataDir + "item.bin").read();
            DataInputStream input = new DataInputStream(in);
            
            // Each record is a UTF name, a UTF description and an int amount. kind is the record's
            // position, so reordering item.bin changes every later kind.
            int count = input.readInt();
            GameData.itemData = new ItemInfo[count];
            for (int i = 0; i < count; i++) {
                String name = input.readUTF();
                String description = input.readUTF();
                int amount = input.readInt();
                
                GameData.itemData[i] = new ItemInfo(GameData.itemDir, atlas, name);
                GameData.itemData[i].description = description;
                GameData.itemData[i].amount = amount;
                GameData.itemData[i].kind = i;
            }
            
            input.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Static, unlike the other regions. It is reset from the bullet atlas entry 'tail' whenever
     * loadBulletData runs.
     */
    public static TextureRegion bulletTail;
    
    private void loadBulletData() {
        try {
            TextureAtlas atlas = Utils.loadAtlas(GameData.bulletDir, "bullet", false);
            bulletTail = atlas.a("tail");
            InputStream in = Gdx.files.internal(GameData.dataDir + "bullet.bin").read();
            DataInputStream input = new DataInputStream(in);
            
            // Each record is a UTF name, a UTF description and an int damage. A bullet's index in
            // GameData.bulletData is its position in the file.
            int count = input.readInt();
            GameData.bulletData = new BulletInfo[count];
            for (int i = 0; i < count; i++) {
                String name = input.readUTF();
                String description = input.readUTF();
                int damage = input.readInt();
                
                GameData.bulletData[i] = new BulletInfo(GameData.bulletDir, atlas, name);
                GameData.bulletData[i].description = description;
                GameData.bulletData[i].damage = damage;
            }
            
            input.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //@off
    public TextureAtlas num06, num07, num02, num03, num04, num05, num08, num09;
    /**
     * Game-phase atlases, all null until loadGameAssets runs.
     */
    public TextureAtlas finalBg, finalLabel;
    public TextureAtlas sceneUi, pauseBg, rankClear, rankClearLabel;
    public TextureAtlas menuTips, menuTipsSecond, menuTipsThird;
    public TextureAtlas head, store, storeLabel, countdown;
    public TextureAtlas player, nuclearBomb;
    public TextureAtlas message;
    public TextureAtlas act;
    //@on

    public void disposeNumbers() {
        // loadNumberAtlases must have run first, since a null field throws NullPointerException
        // here. Afterwards the fields still point at the disposed atlases.
        num06.dispose();
        num07.dispose();
        num02.dispose();
        num03.dispose();
        num04.dispose();
        num05.dispose();
        num08.dispose();
        num09.dispose();
    }
}
