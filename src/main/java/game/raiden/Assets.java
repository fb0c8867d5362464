/*
 * Holds the game's shared state in static fields: asset directory paths, HUD and stage layer
 * groups, actor pools, data tables, per-play statistics and caches. Other classes read and write
 * these fields directly. load sets the per-level life and health limits from Settings.playerLevel
 * and chooses the scale filter from the screen width. It then pulls saved settings and the
 * first-start flag through SaveData.
 */
package game.raiden;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.raiden.model.data.BarrageData;
import game.raiden.model.data.BulletInfo;
import game.raiden.model.data.EffectInfo;
import game.raiden.model.data.ItemInfo;
import game.raiden.world.Atlas;
import game.raiden.world.actor.Bullet;
import game.raiden.world.actor.Enemy;
import game.raiden.world.actor.Explosion;
import game.raiden.world.actor.Item;
import game.raiden.world.actor.Trail;
import game.raiden.effect.PooledSprite;
import game.raiden.effect.TextureActor;
import game.raiden.util.MusicPlayer;

import java.util.HashMap;

public class Assets {
	public static String logoDir = "data/logo/";
	public static String dataDir = "data/data/";
	public static String imageDir = "data/images/";
	public static String mapDir = "data/map/";
	public static String fontDir = "data/fonts/";
	public static String musicDir = "data/audio/music/";
	public static String sfxDir = "data/audio/sfx/";
	/**
	 * These subdirectories are built from imageDir once, when the class initializes, so a later
	 * change to imageDir does not update them.
	 */
	public static String uiDir = imageDir + "ui/";
	public static String effectDir = imageDir + "effect/";
	public static String playerDir = imageDir + "player/";
	public static String enemyDir = imageDir + "enemy/";
	public static String bulletDir = imageDir + "bullet/";
	public static String itemDir = imageDir + "item/";
	public static String titleMusicFile = "title.ogg";
	/**
	 * Null until load assigns it.
	 */
	public static String resolutionDir;
	public static Atlas atlas;

	public static Group hudLives;
	public static Group hudBombs;
	public static Group hudScoreLabel;
	public static Group hudRankLabel;
	public static Group hudComboLabel;
	public static Group hudSpeedLabel;
	public static Group hudTimeLabel;
	public static Group hudPauseButton;
	public static Group hudSkillButton;
	public static Group hudBarrageLabel;
	public static Group hudShieldLabel;
	public static Group hudGiftLabel;

	/**
	 * Layers of the game stage, bottom to top (GameScreen creates them).
	 */
	public static Group enemyLayer0;
	public static Group enemyLayer1;
	public static Group enemyLayer2;
	public static Group spareLayer;
	public static Group enemyLayer3;
	public static Group playerBulletLayer;
	public static Group enemyBulletLayer;
	public static Group trailLayer;
	public static Group playerLayer;
	public static Group explosionLayer;
	public static Group itemLayer;
	public static Group overlayLayer;

	public static Bullet[] bulletTypes;
	public static BarrageData[] barrageData;
	public static Item[] itemTypes;
	public static EffectInfo[] effectData;
	public static Bullet[] enemyBullets;
	public static Item[] shieldItems;
	public static Explosion[] explosionPool;
	public static Trail[] trailPool;
	public static PooledSprite[] pooledSprites;
	public static TextureActor[] textureActors;
	public static BulletInfo[] bulletData;
	public static ItemInfo[] itemData;
	public static Bullet[] bulletPool;
	public static Item[] itemPool;

	/**
	 * Lives, bullets dynamic stats.
	 */
	public static int lives;
	public static float maxHealth;
	public static float maxLives;
	public static float startLives;
	/**
	 * Statistics for current play.
	 */
	public static int score;
	public static int shakeOffset;
	/**
	 * Rank starts at 1 and is written and read back by SaveData.saveRank and loadRank; maxRank
	 * holds 6.
	 */
	public static byte rank = 1;
	public static byte maxRank = 6;
	public static float bombDamage = 600;
	/**
	 * Height of the HUD's status bar, set by GameHud.
	 */
	public static int boardHeight;
	/**
	 * Set true by load only when the first-start flag is still true after reading saved data.
	 */
	public static boolean loaded = false;
	public static boolean gameAssetsPending = true;

	/**
	 * Cache of Enemy.
	 */
	public static HashMap<String, Enemy> enemyCache = new HashMap<String, Enemy>();
	/**
	 * Cache of Sound.
	 */
	public static HashMap<String, Sound> soundCache = new HashMap<String, Sound>();

	/*
	 * Loads the title music and the saved settings, and picks the scaling
	 * filter from the screen width.
	 */
	public static void load() {
		// The same directory is used whatever the screen size.
		resolutionDir = "480x800/";
		MusicPlayer.loadMusic(titleMusicFile);
		// Setup dynamic parameters.
		switch (Settings.playerLevel) {
		// Levels 0, 3 and 4 give 3 lives and maxHealth 100, with maxLives 3 for level 0 and 4 for 3
		// and 4. Other levels get 6 lives, maxLives 6 and maxHealth 120. startLives keeps the
		// starting maxLives.
		case 0:
			lives = 3;
			maxLives = 3;
			maxHealth = 100;
			startLives = maxLives;
			break;
		case 3:
			lives = 3;
			maxLives = 4;
			maxHealth = 100;
			startLives = maxLives;
			break;
		case 4:
			lives = 3;
			maxLives = 4;
			maxHealth = 100;
			startLives = maxLives;
			break;
		default:
			lives = 6;
			maxLives = 6;
			maxHealth = 120;
			startLives = maxLives;
			break;
		}
		// Determine scaling filter of the display.
		if (Gdx.graphics.getWidth() <= 480) {
			Settings.scaleFilter = "Nearest";
		} else {
			Settings.scaleFilter = "Linear";
		}
		// Only values that were saved overwrite the defaults, and the scale filter chosen above is
		// not among them, so it stays.
		SaveData.loadSettings();
		// Difficulty 0 is the value for which RaidenGame.create opens the main menu, so the menu
		// assets are loaded ahead of it; desktop builds load them whatever the difficulty.
		if (Settings.difficulty == 0
				|| Gdx.app.getType() == Application.ApplicationType.Desktop) {
			game.raiden.ui.achievement.Assets.getInstance()
					.loadMenuAssets();
		}
		SaveData.loadFirstStart();
		// Settings.firstStart defaults to true and loadFirstStart keeps that default when nothing
		// is stored, so a first run with no saved flag sets loaded.
		if (Settings.firstStart) {
			loaded = true;
		}
	}
}
