/*
 * Runs one stage of a vertical scrolling shooter on a 480 by 800 libGDX Stage. finish() builds the
 * actor groups, pools, tiled map, player, the enemy prototypes read from role.bin and every menu,
 * and update() and render() then run once per frame. update() moves the world only in STATE_PLAY:
 * it scrolls the camera, resolves collisions, steps each group's actors and drops the dead ones,
 * while render() draws the map and HUD and hands drawing to the menu chosen by the state byte.
 * Score, combo, kill counts and the shake and time-warp counters are fields shared by these
 * per-frame steps. setState switches the state and calls applySetting, and its callers then move
 * Gdx input to the matching menu's stage; hide() releases what finish() built.
 */
package game.raiden;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.tiled.TileAtlas;
import com.badlogic.gdx.graphics.g2d.tiled.TileMapRenderer;
import com.badlogic.gdx.graphics.g2d.tiled.TiledLoader;
import com.badlogic.gdx.graphics.g2d.tiled.TiledMap;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;

import game.raiden.effect.BombRing;
import game.raiden.effect.EffectManager;
import game.raiden.effect.PooledSprite;
import game.raiden.effect.TextureActor;
import game.raiden.script.StageData;
import game.raiden.ui.GameHud;
import game.raiden.ui.ResultScreen;
import game.raiden.ui.achievement.Assets;
import game.raiden.ui.achievement.MainMenuScreen;
import game.raiden.ui.pause.PauseMenu;
import game.raiden.ui.popup.CoinPopup;
import game.raiden.ui.popup.PausePopup;
import game.raiden.ui.store.App;
import game.raiden.ui.store.ConfirmDialog;
import game.raiden.ui.store.StoreDialog;
import game.raiden.util.MusicPlayer;
import game.raiden.util.Transition;
import game.raiden.util.Utils;
import game.raiden.world.Atlas;
import game.raiden.world.actor.Boss;
import game.raiden.world.actor.Bomber;
import game.raiden.world.actor.Bullet;
import game.raiden.world.actor.Carrier;
import game.raiden.world.actor.Cruiser;
import game.raiden.world.actor.Drone;
import game.raiden.world.actor.Enemy;
import game.raiden.world.actor.Explosion;
import game.raiden.world.actor.Fighter;
import game.raiden.world.actor.Gunship;
import game.raiden.world.actor.Interceptor;
import game.raiden.world.actor.Item;
import game.raiden.world.actor.Minion;
import game.raiden.world.actor.Player;
import game.raiden.world.actor.Saucer;
import game.raiden.world.actor.Scout;
import game.raiden.world.actor.Trail;
import game.raiden.world.actor.Turret;
import game.raiden.world.actor.Wingman;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import obvetec.main.ch.smsypy.RaidenAndroid;
import obvetec.main.ch.smsypy.ad.AdDisplayer;

public final class GameScreen extends BaseScreen {
	/**
	 * These are static, so every GameScreen shares them, and none is assigned in this class, so
	 * they must already be set when finish() runs. The type is game.raiden.Assets, written out in
	 * full because the imported Assets is game.raiden.ui.achievement.Assets, which is what
	 * Assets.getInstance() and Assets.bulletTail refer to.
	 */
	private static game.raiden.Assets assets;
	private static Settings settings;
	private static SaveData saveData;
	private static ItemStorage itemStorage;

	/**
	 * Nothing here sets this true. While state is STATE_CONTINUE, update() calls continueGame() on
	 * the first frame it finds it true, and continueGame clears it again.
	 */
	public static boolean restartPending;
	
	private EffectManager effectManager;
	private BombRing bombEffect;
	private TiledMap tiledMap;
	private TileMapRenderer tileRenderer;
	private TileAtlas mapRenderer;
	private OrthographicCamera camera;
	
	/**
	 * Camera y at which updateSpeed stops scrolling. createMap sets it to map height minus 400,
	 * which is half the 800-unit view, and updateShake shifts it along with the camera.
	 */
	private int mapBottom;
	public Player player;
	
	private StageLoader enemySpawner;
	public MessageManager hud;
	
	public GameHud gameHud;
	public PauseMenu pauseMenu;
	public PausePopup gameOverMenu;
	public CoinPopup continueMenu;
	public StoreDialog storeMenu;
	public ResultScreen rankMenu;
	public ConfirmDialog giftMenu;
	
	public byte state;
	/**
	 * Starts at settings.currentStage and grows by one on each frame updateSpeed is not blocked;
	 * checkGift compares it with settings.giftAt[1].
	 */
	public int distance;
	public int score;
	/**
	 * Counts frames in which at least one player bullet hit. updateCombo copies it into maxCombo
	 * when larger and resets it after more than 10 frames with no hit.
	 */
	public int combo;
	byte comboTimer;
	boolean comboCounted;
	private int maxCombo;
	/**
	 * killCount counts spawned enemies with hp above 0, and killed counts those destroyed by
	 * bullets or bombs; achievement 6 needs the two to be equal at stage clear.
	 */
	public int killCount;
	public int killed;
	/**
	 * Holds the currentTimeMillis stamp of the latest boss spawn until onStageClear turns it into
	 * the milliseconds elapsed since then.
	 */
	public long elapsedTime;
	public boolean stageCleared;
	public boolean paused;
	public boolean newRecordSet;
	public boolean skillUsed;
	/**
	 * Blocks a new startShake until updateShake has finished the current one.
	 */
	public boolean shaking;
	public int shakeCycles;
	public int shakeTime;
	public boolean timeWarpActive;
	byte shakeCounter;
	byte shakePhase;
	
	/**
	 * Instance finals with constant initializers are still constant expressions, which is what
	 * lets the switches in update, render and onBackPressed use them as case labels.
	 */
	public final byte STATE_PLAY = 0;
	public final byte STATE_PAUSE = 1;
	public final byte STATE_OVER = 3;
	public final byte STATE_RANK = 4;
	public final byte STATE_GIFT = 5;
	public final byte STATE_CONTINUE = 6;
	public final byte STATE_STORE = 7;	
	/**
	 * When false, updateSpeed neither scrolls the camera nor counts down a speed boost, but stage
	 * events and distance still advance.
	 */
	public boolean speedUpEnabled = true;
	
	/**
	 * Score bands for checkAchievements: achievement 1 covers 2000 to 19999, 3 covers 20000 to
	 * 49999, and 7 covers 50000 and above.
	 */
	private final int scoreLevel1 = 2000;
	private final int scoreLevel2 = 20000;
	private final int scoreLevel3 = 50000;
	/**
	 * detectDoubleTap window: the second touch must come within 400 ms, and less than 80 pixels
	 * from the first on each axis.
	 */
	private final long touchTimeout = 400;
	private final int touchRadius = 80;
	/**
	 * Screen position of the pending first tap, x then y.
	 */
	private int[] touchPos = new int[] { 0, 0 };
	private long touchStartTime;
	/**
	 * Time of the last kind-4 pickup sound, so that a burst of absorbed bullets plays it at most
	 * once per 100 ms.
	 */
	private long lastPickupSound;
	/**
	 * Set when a bullet hurts the player. updatePlayer counts hitCooldownTick up to 10 and then
	 * clears the flag, so bullet damage is ignored during the collision checks of the next 10
	 * frames.
	 */
	private boolean hitCooldown;
	private boolean touchActive;
	private int hitCooldownTick;
	/**
	 * Frames left at the boosted scrollSpeed; once this reaches 0, updateSpeed steps the speed
	 * back down toward 1.
	 */
	private int speedBoostTicks;
	/**
	 * Counts down from the warp length, and its value is also what isTimeWarpBlocking takes
	 * modulo.
	 */
	private int timeWarpTicks;
	/**
	 * Frame counter shared by the stage-clear exit and the out-of-lives countdown in updateEnd;
	 * finish and continueGame reset it.
	 */
	private int endTimer;
	public int scrollSpeed = 1;
	/**
	 * Counts 0 to 12 between each one-unit drop of scrollSpeed.
	 */
	private int speedStep;
	/**
	 * A warp lasts 150 frames. Scrolling, enemies, enemy bullets, items, explosions and effects
	 * use skip 5, while player movement and player bullets use skip 2, so during a warp they run
	 * only on every fifth or every second frame.
	 */
	private final int warpFrames = 150;
	private final int warpStep = 5;
	
	/**
	 * The 480 by 800 stage matches the camera made in createMap and the MessageManager size.
	 */
	public GameScreen(RaidenGame game) {
		super(new Stage(480, 800, true), game, new Transition());
		setCatchBackKey(true);
	}

	/**
	 * Builds a fresh run. The groups are created before createPlayer uses playerLayer, createMap
	 * and loadStage both read assets.rank, and loadRoles fills enemyCache before
	 * enemySpawner.spawnEnemies() is called.
	 */
	@Override
	public void finish() {
		settings.firstStart = false;
		saveData.saveFirstStart();
		
		// A loaded run with a rank above 0 clears the flag. While assets.loaded is true, update()
		// skips the double-tap bomb and checkAchievements does nothing.
		if (assets.loaded && assets.rank > 0) {
			assets.loaded = false;
		}
		
		saveData.loadActivation();
		
		// Same saved offset that createMap uses, plus 400, for the camera's starting height.
		distance = settings.currentStage;
		combo = 0;
		maxCombo = 0;
		endTimer = 0;
		killCount = 0;
		killed = 0;
		state = STATE_PLAY;
		newRecordSet = false;
		skillUsed = false;
		paused = false;
		restartPending = false;
		
		itemStorage.loadItems();
		// New groups are made for each run. Enemy.layer values 0 to 3 pick among enemyLayer0 to
		// enemyLayer3 in spawnEnemy, and spareLayer is never chosen there.
		assets.enemyLayer0 = new Group("g1");
		assets.enemyLayer1 = new Group("g2");
		assets.enemyLayer2 = new Group("g3");
		assets.spareLayer = new Group("g4");
		assets.enemyLayer3 = new Group("g5");
		assets.playerBulletLayer = new Group("g6");
		assets.enemyBulletLayer = new Group("g6");
		assets.trailLayer = new Group("g7");
		assets.playerLayer = new Group("g8");
		assets.explosionLayer = new Group("g9");
		assets.itemLayer = new Group("g10");
		assets.overlayLayer = new Group("g11");
		stage.a(assets.enemyLayer0);
		stage.a(assets.enemyLayer1);
		stage.a(assets.enemyLayer2);
		stage.a(assets.spareLayer);
		stage.a(assets.enemyLayer3);
		stage.a(assets.playerBulletLayer);
		stage.a(assets.enemyBulletLayer);
		stage.a(assets.trailLayer);
		stage.a(assets.playerLayer);
		stage.a(assets.explosionLayer);
		stage.a(assets.itemLayer);
		stage.a(assets.overlayLayer);
		
		// Fixed-size pools; hide() sets the bullet, item and explosion entries back to null.
		assets.bulletPool = new Bullet[128];
		assets.itemPool = new Item[8];
		assets.explosionPool = new Explosion[16];
		assets.trailPool = new Trail[8];
		assets.pooledSprites = new PooledSprite[8];
		assets.textureActors = new TextureActor[8];
		Assets.getInstance().loadNumberAtlases();
		createMap();
		
		enemySpawner = new StageLoader();
		enemySpawner.loadStage(assets.rank);
		
		createPlayer();
		loadRoles();
		bombEffect = new BombRing();
		enemySpawner.spawnEnemies();
		pauseMenu = new PauseMenu(this);
		
		// The EffectManager exists only on displays at least 480 pixels wide, and updateEffects,
		// playEffect and hide each check it for null.
		if (Gdx.graphics.getWidth() >= 480) {
			effectManager = new EffectManager(this);
		}
		
		gameHud = new GameHud(this);
		storeMenu = new StoreDialog(this);
		gameOverMenu = new PausePopup(this);
		continueMenu = new CoinPopup(this);
		rankMenu = new ResultScreen(this);
		hud = new MessageManager(480, 800, true, this);
		
		// The gift dialog is made only for player levels 1 and 3 that are not activated; checkGift
		// does nothing while giftMenu is null.
		switch (settings.playerLevel) {
		case 1:
		case 3:
			if (!settings.activated) {
				giftMenu = new ConfirmDialog(this);
			}
			break;
		}
		
		assets.atlas = new Atlas();
		assets.atlas.setViewport(stage.f());
		System.gc();
		
		// Passes false, the same value setState uses for STATE_PLAY.
		RaidenAndroid.applySetting(false);
	}

	/**
	 * Loads mapN.tmx with N = assets.rank, or map1 when rank is 0 or below, so rank 3 loads
	 * map3.tmx. The camera starts centred on the map width, 400 above currentStage, which puts the
	 * lower edge of the 800-high view at currentStage; at mapBottom the top edge of the view meets
	 * the top of the map.
	 */
	private void createMap() {
		byte mapLevel = assets.rank > 0 ? assets.rank : 1;
		FileHandle mapFile = Gdx.files.internal(assets.mapDir + "map" + mapLevel + ".tmx");
		FileHandle mapDir = Gdx.files.internal(assets.mapDir);
		tiledMap = TiledLoader.createMap(mapFile);
		mapRenderer = new TileAtlas(tiledMap,  mapDir);
		tileRenderer = new TileMapRenderer(tiledMap, mapRenderer, 10, 10);
		camera = new OrthographicCamera(480, 800);
		camera.position.set(tileRenderer.getMapWidthUnits() / 2, settings.currentStage + 400, 0);
		mapBottom = tileRenderer.getMapHeightUnits() - 400;
	}

	/**
	 * The Player is built only once per screen object, so a later finish() reuses it with its
	 * current field values and just hands it to the new playerLayer.
	 */
	private void createPlayer() {
		if (player == null) {
			player = new Player(assets.playerDir, Assets.getInstance().player, "player");
		}

		assets.playerLayer.a(player);
	}

	/**
	 * role.bin is read with DataInputStream: an int record count, then for each record a UTF key,
	 * an int class id, a UTF name, an int type index, hp, score, a boolean boss flag, a
	 * count-prefixed int array and a w by h int grid. Each record is read in full even when no key
	 * matches, so the next record starts at the right place. An IOException stops reading and
	 * keeps the enemies cached so far.
	 */
	private void loadRoles() {
		DataInputStream dis = null;
		InputStream is = null;
		
		try {
			is = Gdx.files.internal(assets.dataDir + "role.bin").read();
			dis = new DataInputStream(is);
			int enemies = dis.readInt();

			for (int i = 0; i < enemies; i++) {
				String enemyName = dis.readUTF();
				int id = dis.readInt();
				String name = dis.readUTF();
				int t = dis.readInt();
				int hp = dis.readInt();
				int score = dis.readInt();
				boolean boss = dis.readBoolean();

				// Count-prefixed: a count of 3 is followed by three ints.
				int[] intervals = new int[dis.readInt()];

				for (int j = 0; j < intervals.length; j++) {
					intervals[j] = dis.readInt();
				}

				int w = dis.readInt();
				int h = dis.readInt();
				// w rows of h ints each, read row by row, so w = 2 and h = 4 reads 8 ints.
				int[][] waypoints = new int[w][h];

				for (int j = 0; j < waypoints.length; j++) {
					for (int k = 0; k < waypoints[j].length; k++) {
						waypoints[j][k] = dis.readInt();
					}
				}

				// Only keys listed in StageData.names get an Enemy. A key listed twice
				// creates two, and the later one replaces the earlier in enemyCache.
				for (int j = 0; j < StageData.names.size(); j++) {
					if (StageData.names.elementAt(j).equals(enemyName)) {
						// The intervals and waypoints arrays are assigned, not copied, so two
						// Enemies built from the same record share them.
						Enemy enemy = createEnemy(id, assets.enemyDir,
								Utils.loadAtlas(assets.enemyDir, enemyName, false), enemyName);
						enemy.name = name;
						enemy.typeIndex = (byte) t;
						enemy.hp = hp;
						enemy.score = score;
						enemy.boss = boss;
						enemy.intervals = intervals;
						enemy.waypoints = waypoints;
						assets.enemyCache.put(enemyName, enemy);
					}
				}
			}

			dis.close();
			is.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * STATE_PLAY gets applySetting(false) and every other state gets true. Callers still have to
	 * move Gdx input themselves.
	 */
	public void setState(byte state) {
		if (state == STATE_PLAY) {
			RaidenAndroid.applySetting(false);
		} else {
			RaidenAndroid.applySetting(true);
		}

		this.state = state;
	}

	/**
	 * Maps the class id from role.bin to an Enemy subclass. Ids 8 and 9, and any other id not
	 * listed, become a Minion.
	 */
	private Enemy createEnemy(int id, String path, TextureAtlas atlas, String enemyName) {
		Enemy enemy = null;
		
		switch (id) {
		case 1:
			enemy = new Fighter(path, atlas, enemyName);
			break;
		case 2:
			enemy = new Scout(path, atlas, enemyName);
			break;
		case 3:
			enemy = new Gunship(path, atlas, enemyName);
			break;
		case 4:
			enemy = new Bomber(path, atlas, enemyName);
			break;
		case 5:
			enemy = new Interceptor(path, atlas, enemyName);
			break;
		case 6:
			enemy = new Drone(path, atlas, enemyName);
			break;
		case 7:
			enemy = new Cruiser(path, atlas, enemyName);
			break;
		case 10:
			enemy = new Turret(path, atlas, enemyName);
			break;
		case 11:
			enemy = new Carrier(path, atlas, enemyName);
			break;
		case 12:
			enemy = new Boss(path, atlas, enemyName);
			break;
		case 13:
			enemy = new Wingman(path, atlas, enemyName);
			break;
		case 14:
			enemy = new Saucer(path, atlas, enemyName);
			break;
		default:
			enemy = new Minion(path, atlas, enemyName);
			break;
		}
		return enemy;
	}

	/**
	 * Only STATE_PLAY moves the world. updateEnd runs even while paused, collisions are resolved
	 * before actors move, and updateTimeWarp runs last, so every blocking check in a frame sees
	 * the same timeWarpTicks.
	 */
	@Override
	public void update(float delta) {
		switch (state) {
		case STATE_PLAY:
			updateEnd();
			
			if (!paused) {
				updateSpeed();
				checkCollisions();
				updatePlayer();
				updateEnemies();
				updateBullets();
				updateTrails();
				updateItems();
				updateExplosions();
				updateEffects();
				// The double-tap bomb works only while assets.loaded is false.
				if (!assets.loaded) {
					if (detectDoubleTap()) {
						useBomb();
					}
				}
				updateShake();
				updateTimeWarp();
				checkAchievements(false);
			}
			
			break;
		case STATE_RANK: 
			rankMenu.update();
			break;
		case STATE_CONTINUE:
			if (restartPending) {
				continueGame();
			}
			break;
		}
	}

	/**
	 * During a warp this runs only on frames where timeWarpTicks is a multiple of 5. For example,
	 * setSpeedBoost(60, 4) scrolls 4 units per frame for 60 frames, and with speedStep at 0 the
	 * step-down then takes 39 more frames to get back to 1.
	 */
	private void updateSpeed() {
		if (isTimeWarpBlocking(5)) {
			return;
		}

		enemySpawner.runStageEvents(this);

		if (speedUpEnabled) {
			if (speedBoostTicks <= 0) {
				// after a boost, step the scroll speed back down one unit every 13 frames
				if (scrollSpeed > 1) {
					if (speedStep < 12) {
						speedStep++;
					} else {
						speedStep = 0;
						scrollSpeed--;
					}
				}
			} else {
				speedBoostTicks--;
			}

			// Scrolling stops at mapBottom, but distance keeps counting.
			if (camera.position.y < mapBottom) {
				camera.position.y += scrollSpeed;
			}
		}

		camera.update();
		distance++;
	}

	/**
	 * Handles both endings. After a stage clear it flies the ship out and opens the rank screen;
	 * when lives run out it opens the continue or game-over panel.
	 */
	private void updateEnd() {
		if (stageCleared) {
			player.setSpinning(false);

			// For frames 1 to 120 after the clear the spin just stops. Frame 121 starts the clear
			// music once and stops enemy sounds, and after that the ship moves 30 units per frame.
			if (++endTimer > 120) {
				player.setExploding(false);
				
				if (endTimer == 121) {
					MusicPlayer.loadMusic("rankClear.ogg");
					MusicPlayer.playMusic(false);
					
					stopEnemySounds();
				}
				
				if (player.getSpinFrame() != 0) {
					player.setSpinFrame(0);
				}

				player.y += 30;

				// The ship is hidden once it has flown off, so this runs once.
				if (player.y > stage.b() + 50 && player.isVisible()) {
					player.setVisible(false);
					// The return value picks a toast: 3 asks for the network to be opened, 2
					// reports the ad not loaded, and other values show none. Toasts must be made
					// on the Android main thread, so each one is posted through a main-looper
					// Handler.
					int adState = AdDisplayer.showInterstitial();
					if (adState == 3) {
						new Handler(Looper.getMainLooper()).post(new Runnable() {
	
							@Override
							public void run() {
								Toast.makeText(App.getInstance(),
										"Please open the network to ensure "
												+ "the continuation of the game!", Toast.LENGTH_LONG).show();
							}});
					} else if(adState == 2) {
						new Handler(Looper.getMainLooper()).post(new Runnable() {
	
							@Override
							public void run() {
								Toast.makeText(App.getInstance(), "ad not loaded!", Toast.LENGTH_LONG).show();
							}});
					}
					
					// The rank screen is built and given input one second later on the Android
					// main thread, not during this frame.
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

						@Override
						public void run() {
							rankMenu.build();
					        setState(STATE_RANK);
					        Gdx.input.setInputProcessor(rankMenu.stage);	
						}
					}, 1000);
				}
			}
		} else if (player.health <= 0) {
			// One life is taken on every frame the player has no health. While lives remain,
			// the player is only hidden.
			player.lives--;

			if (player.lives > 0) {
				player.setVisible(false);
			} else {
				// Lives are held at 0 so the per-frame decrement cannot make them negative during
				// the countdown. With 3 lives and health 0, the first two frames leave 2 and 1 and
				// hide the ship, and the third reaches 0 and starts endTimer.
				player.lives = 0;

				// With lives gone, the end panel opens 100 frames later. Player levels 0 and 3
				// get the continue panel, all others the game-over panel.
				if (++endTimer > 100) {
					switch (settings.playerLevel) {
					case 0:
						continueMenu.reset();
						setState(STATE_CONTINUE);
				        Gdx.input.setInputProcessor(continueMenu.mainStage);
						break;
						
					case 3:
						continueMenu.reset();
						setState(STATE_CONTINUE);
				        Gdx.input.setInputProcessor(continueMenu.mainStage);	
						break;
					default:
						gameOverMenu.reset();
						setState(STATE_OVER);
				        Gdx.input.setInputProcessor(gameOverMenu.stage);
						break;
					}
				}
			}
		}

		// Runs on every PLAY frame, whichever branch above was taken.
		checkGift();
	}

	/**
	 * Opens the gift dialog on the frame where distance equals giftAt[1] while the rank equals
	 * giftAt[0]; giftAt {2, 3000} fires in rank 2 at distance 3000.
	 */
	private void checkGift() {
		if (giftMenu != null) {
			if (distance == settings.giftAt[1] && assets.rank == settings.giftAt[0]) {
				setState(STATE_GIFT);
		        Gdx.input.setInputProcessor(giftMenu.mainPanel);
			}
		}
	}

	/**
	 * complete is true for the stage-clear checks from onStageClear and false for the per-frame
	 * score, combo and record checks. Each achievement is saved only when not yet unlocked, so its
	 * alert shows once.
	 */
	private void checkAchievements(boolean complete) {
		if (!assets.loaded) {
			if (complete) {
				if (!saveData.isAchievementUnlocked(2)) {
					saveData.saveAchievement(2, true);
					hud.showAlert("msg-ach2");	
				}

				if (!saveData.isAchievementUnlocked(4)) {
					if (player.lives >= assets.maxLives && player.health >= assets.maxHealth) {
						saveData.saveAchievement(4, true);
						hud.showAlert("msg-ach4");
					}
				}

				if (!saveData.isAchievementUnlocked(5)) {
					if (!skillUsed) {
						saveData.saveAchievement(5, true);
						hud.showAlert("msg-ach5");
					}
				}

				if (!saveData.isAchievementUnlocked(6)) {
					if (killed == killCount) {
						saveData.saveAchievement(6, true);
						hud.showAlert("msg-ach6");
					}
				}

				if (!saveData.isAchievementUnlocked(9)) {
					// elapsedTime now holds the milliseconds since the boss spawn; integer
					// division makes 45999 ms count as 45, which passes.
					if (elapsedTime / 1000L <= 45L) {
						saveData.saveAchievement(9, true);
						hud.showAlert("msg-ach9");
					}
				}

				if (!saveData.isAchievementUnlocked(10)) {
					// True only on the last rank, for example rank 5 with maxRank 5.
					if (assets.rank + 1 > assets.maxRank) {
						saveData.saveAchievement(10, true);
						hud.showAlert("msg-ach10");
					}
				}

				if (!saveData.isAchievementUnlocked(11)) {
					if (assets.rank + 1 > assets.maxRank) {
						if (player.lives >= assets.maxLives) {
							saveData.saveAchievement(11, true);
							hud.showAlert("msg-ach11");
						}
					}
				}

				if (!saveData.isAchievementUnlocked(12)) {
					if (player.lives >= assets.maxLives) {
						saveData.saveAchievement(12, true);
						hud.showAlert("msg-ach12");
					}
				}
			} else {
				// Only the band the score is in is tested, so a score of 25000 can unlock
				// achievement 3 but not 1 in that frame.
				if (score >= scoreLevel1 && score < scoreLevel2) {
					if (!saveData.isAchievementUnlocked(1)) {
						saveData.saveAchievement(1, true);
						hud.showAlert("msg-ach1");
					}
				} else if (score >= scoreLevel2 && score < scoreLevel3) {
					if (!saveData.isAchievementUnlocked(3)) {
						saveData.saveAchievement(3, true);
						hud.showAlert("msg-ach3");
					}
				} else if (score >= scoreLevel3 && !saveData.isAchievementUnlocked(7)) {
					hud.showAlert("msg-ach7");
					saveData.saveAchievement(7, true);
				}

				if (combo >= 1000 && !saveData.isAchievementUnlocked(8)) {
					hud.showAlert("msg-ach8");
					saveData.saveAchievement(8, true);
				}

				// Needs a saved score other than 0, so a run with no saved score never shows this
				// alert. Once the alert shows, newRecordSet stops further saves here, and the
				// final score is saved by onStageClear, onGameOver or quitGame.
				if (!newRecordSet && saveData.loadScore() != 0) {
					if (score > saveData.loadScore()) {
						newRecordSet = true;
						hud.showAlert("msg-newScore");
						saveData.saveScore(score);
					}
				}
			}
		}
	}

	private void updatePlayer() {
		// During a warp, movement runs on every second frame.
		if (!isTimeWarpBlocking(2)) {
			player.updateMovement();
		}
		
		if (hitCooldown) {
			if (hitCooldownTick < 10) {
				hitCooldownTick++;
			} else {
				hitCooldown = false;
				hitCooldownTick = 0;
			}
		}
	}

	/**
	 * Each of the four enemy groups gets the same pass. Death is checked even on frames the warp
	 * blocks, and after b(enemy) the i-- makes the loop read index i again.
	 */
	private void updateEnemies() {
		for (int i = 0; i < assets.enemyLayer0.f().size(); i++) {
			Enemy enemy = (Enemy) assets.enemyLayer0.f().get(i);
			
			if (!isTimeWarpBlocking(5)) {
				enemy.update(this);
			}
			
			if (!enemy.isAlive()) {
				enemy.recycle();
				assets.enemyLayer0.b(enemy);
				i--;
			}
		}
		
		for (int i = 0; i < assets.enemyLayer1.f().size(); i++) {
			Enemy enemy = (Enemy) assets.enemyLayer1.f().get(i);
			
			if (!isTimeWarpBlocking(5)) {
				enemy.update(this);
			}
			
			if (!enemy.isAlive()) {
				enemy.recycle();
				assets.enemyLayer1.b(enemy);
				i--;
			}
		}
		
		for (int i = 0; i < assets.enemyLayer2.f().size(); i++) {
			Enemy enemy = (Enemy) assets.enemyLayer2.f().get(i);
			
			if (!isTimeWarpBlocking(5)) {
				enemy.update(this);
			}
			
			if (!enemy.isAlive()) {
				enemy.recycle();
				assets.enemyLayer2.b(enemy);
				i--;
			}
		}
		
		for (int i = 0; i < assets.enemyLayer3.f().size(); i++) {
			Enemy enemy = (Enemy) assets.enemyLayer3.f().get(i);
			
			if (!isTimeWarpBlocking(5)) {
				enemy.update(this);
			}
			
			if (!enemy.isAlive()) {
				enemy.recycle();
				assets.enemyLayer3.b(enemy);
				i--;
			}
		}
	}

	/**
	 * Both bullet lists are walked from the end, so no index is adjusted after b(bullet).
	 */
	private void updateBullets() {
		boolean droneFired = false;
		int droneIndex = 0;

		for (int i = assets.playerBulletLayer.f().size() - 1; i >= 0; i--) {
			Bullet bullet = (Bullet) assets.playerBulletLayer.f().get(i);
			if (!isTimeWarpBlocking(2)) {
				// once one bullet of this mode has died, the remaining ones are killed too
				if (bullet.mode == -3) {
					if (droneFired) {
						bullet.setAlive(false);
					} else {
						if (!bullet.isAlive()) {
							droneFired = true;
						}
					}
					// Numbers each mode -3 bullet in this backward walk, starting at 0 for the one
					// nearest the end of the list.
					bullet.slot = droneIndex++;
				}
				bullet.update(this);
			}
			
			if (!bullet.isAlive()) {
				assets.playerBulletLayer.b(bullet);
			}
		}

		for (int i = assets.enemyBulletLayer.f().size() - 1; i >= 0; i--) {
			Bullet bullet = (Bullet) assets.enemyBulletLayer.f().get(i);
			if (!isTimeWarpBlocking(5)) {
				bullet.update(this);
			}
			
			if (!bullet.isAlive()) {
				assets.enemyBulletLayer.b(bullet);
			}
		}
	}

	/**
	 * Trails are only tested with isActive here; they get no update call and no warp check.
	 */
	private void updateTrails() {
		for (int i = 0; i < assets.trailLayer.f().size(); i++) {
			Trail effect = (Trail) assets.trailLayer.f().get(i);
			
			if (!effect.isActive()) {
				assets.trailLayer.b(effect);
				i--;
			}
		}
	}

	private void updateItems() {
		for (int i = 0; i < assets.itemLayer.f().size(); i++) {
			Item item = (Item) assets.itemLayer.f().get(i);
			if (!isTimeWarpBlocking(5)) {
				item.update(this);
			}
			
			if (!item.isAlive()) {
				assets.itemLayer.b(item);
				i--;
			}
		}
	}

	private void updateExplosions() {
		for (int i = 0; i < assets.explosionLayer.f().size(); i++) {
			Explosion explosion = (Explosion) assets.explosionLayer.f().get(i);
			if (!isTimeWarpBlocking(5)) {
				explosion.update();
			}
			
			if (!explosion.isAlive()) {
				assets.explosionLayer.b(explosion);
				i--;
			}
		}
	}

	private void updateEffects() {
		if (!isTimeWarpBlocking(5) && effectManager != null) {
			effectManager.update();
		}
	}

	/**
	 * Draws the map through the camera, then both HUDs, then the menu for the current state;
	 * STATE_PLAY draws no menu here.
	 */
	@Override
	public void render(float delta) {
		tileRenderer.render(camera);
		
		gameHud.update();
		hud.update();

		switch (state) {
		case STATE_PAUSE: pauseMenu.draw();break;
		case STATE_OVER: 
			gameOverMenu.update();
			break;
		case STATE_RANK: 
			rankMenu.draw();
			break;
		case STATE_GIFT:
			giftMenu.update();
			break;
		case STATE_CONTINUE:
			continueMenu.update();
			break;
		case STATE_STORE: 
			storeMenu.update();
			break;
		}
	}

	/**
	 * A boss spawn restarts the elapsedTime stamp. A layer outside 0 to 3 places the enemy in no
	 * group, but an hp above 0 still counts it in killCount.
	 */
	public void spawnEnemy(Enemy enemy) {
		if (enemy.boss) {
			elapsedTime = System.currentTimeMillis();
		}

		switch (enemy.layer) {
		case 0: assets.enemyLayer0.a(enemy); break;
		case 1: assets.enemyLayer1.a(enemy); break;
		case 2: assets.enemyLayer2.a(enemy); break;
		case 3: assets.enemyLayer3.a(enemy); break;
		}

		if (enemy.hp > 0) {
			killCount++;
		}
	}

	/**
	 * Targets 0 to 3 all use explosionLayer. Any other value adds no explosion, but the sound
	 * still plays.
	 */
	private void spawnExplosion(int id, float x, float y, int targetLayer) {
		switch (targetLayer) {
		case 0:
		case 1:
		case 2:
			assets.explosionLayer.a(Explosion.create(id, x, y));
			break;
		case 3:
			assets.explosionLayer.a(Explosion.create(id, x, y));
			break;
		}
		
		// id indexes effectData directly, so it must be a valid index even for the hit-spark
		// ids.
		MusicPlayer.playSound(assets.soundCache.get(assets.effectData[id].name));
	}
	
	/**
	 * Adds one item for every itemData entry whose kind equals id, passing that entry's index. An
	 * id with no match adds nothing, and two matching entries add two items.
	 */
	private void spawnItem(int id, float x, float y) {
		for (int i = 0; i < assets.itemData.length; i++) {
			if (assets.itemData[i].kind == id) {
				assets.itemLayer.a(Item.create(i, x, y));
			}
		}
	}

	/**
	 * Trails appear only while particles are enabled in settings.
	 */
	public void spawnTrail(float x, float y) {
		if (settings.particlesEnabled) {
			assets.trailLayer.a(Trail.create(Assets.bulletTail, x, y));
		}
	}

	/**
	 * Layers 3, 2 and 0 are hit in that order, and enemyLayer1 is skipped. g() is then called on
	 * both bullet groups.
	 */
	public void useBomb() {
		if (player.canBomb() && player.isAlive() && player.inputReady && player.skillReady) {
			skillUsed = true;
			MusicPlayer.playSound(assets.soundCache.get("useskill_bomb.ogg"));
			player.activateBomb();
			bombEffect.x = player.x;
			bombEffect.y = player.y;
			bombEffect.reset();
			assets.playerLayer.a(bombEffect);		
			startShake(6, 10);
			
			for (int i = 0; i < assets.enemyLayer3.f().size(); i++) {
				applyBombDamage((Enemy) assets.enemyLayer3.f().get(i));
			}
			
			for (int i = 0; i < assets.enemyLayer2.f().size(); i++) {
				applyBombDamage((Enemy) assets.enemyLayer2.f().get(i));
			}
			
			for (int i = 0; i < assets.enemyLayer0.f().size(); i++) {
				applyBombDamage((Enemy) assets.enemyLayer0.f().get(i));
			}
			
			assets.playerBulletLayer.g();
			assets.enemyBulletLayer.g();
		}
	}

	/**
	 * Plays effect 8 just above the player on layer 3. Each bullet's kind-4 pickup is worth 10
	 * points in collectItem.
	 */
	public void useAbsorb() {
		if (player.canAbsorb() && player.isAlive() && player.inputReady && player.skillReady) {
			skillUsed = true;
			player.activateAbsorb();	
			spawnExplosion(8, player.x - 1, player.y + 40, 3);
			MusicPlayer.playSound(assets.soundCache.get("useskill_absorb_bullets.ogg"));
			
			// every enemy bullet on screen turns into a pickup
			for (int i = 0; i < assets.enemyBulletLayer.f().size(); i++) {
				Bullet bullet = (Bullet) assets.enemyBulletLayer.f().get(i);
				bullet.setAlive(false);
				spawnItem(4, bullet.x, bullet.y);
			}
		}
	}

	/**
	 * Cannot start while a warp is running, so the 150-frame count is never extended.
	 */
	public void useTimeWarp() {
		if (player.canTimeWarp() && player.isAlive() && player.inputReady && player.skillReady && !timeWarpActive) {
			skillUsed = true;
			MusicPlayer.playSound(assets.soundCache.get("useskill_timewarp.ogg"));
			player.activateTimeWarp();
			startTimeWarp(warpFrames);
		}
	}

	/**
	 * Unlike the other skills, this checks only isAlive and not the can, inputReady or skillReady
	 * conditions.
	 */
	public void useShield() {
		if (player.isAlive()) {
			skillUsed = true;
			player.activateShield();
		}
	}

	/**
	 * Skips enemies that are dead, dying or already at 0 hp. With hp 30 and bombDamage 50 the hp
	 * becomes -20, and the kill is scored, dropped and counted as a bullet kill would be; a boss
	 * kill also clears the stage.
	 */
	private void applyBombDamage(Enemy enemy) {
		if (enemy.isAlive()) {
			if (enemy.dying == false) {
				if (enemy.hp > 0) {
					enemy.hp -= assets.bombDamage;
					
					if (enemy.hp <= 0) {
						spawnExplosion(enemy.typeIndex, enemy.x, enemy.y, enemy.layer);
						spawnItem(enemy.dropType, enemy.x, enemy.y);
						enemy.onKilled();
						killed++;
						score += enemy.score;
						
						if (enemy.boss) {
							onStageClear();
						}
					}
				}
			}
		}
	}

	// true when a second touch lands near the first one within the timeout
	private boolean detectDoubleTap() {
		if (touchActive) {
			if ((System.currentTimeMillis() - touchStartTime) < touchTimeout) {
				if (Gdx.input.justTouched()) {
					if (Math.abs(Gdx.input.getX() - touchPos[0]) < touchRadius) {
						if (Math.abs(Gdx.input.getY() - touchPos[1]) < touchRadius) {
							touchActive = false;
							return true;
						}
					}
				}
			} else {
				// An expired first tap is dropped, and a touch arriving on that same frame is not
				// recorded as a new first tap.
				touchActive = false;
			}
		} else {
			if (Gdx.input.justTouched()) {
				// A first tap counts only when the distance of its y from stage.b() is below
				// stage.b() minus assets.boardHeight.
				if (Math.abs(Gdx.input.getY() - stage.b()) < stage.b() - assets.boardHeight) {
					touchPos[0] = Gdx.input.getX();
					touchPos[1] = Gdx.input.getY();
					touchStartTime = System.currentTimeMillis();
					touchActive = true;
				}
			}
		}
		
		return false;
	}

	/**
	 * Player bullets are tested against enemy layers 3, 2 and 0, then enemy bullets against the
	 * player, then crashes into layer 3, then pickups, then the combo timeout. A bullet hits at
	 * most one enemy, because bulletHitEnemy requires it alive and kills it on contact.
	 */
	private void checkCollisions() {
		comboTimer++;
		comboCounted = false;

		for (int i = 0; i < assets.playerBulletLayer.f().size(); i++) {
			Bullet bullet = (Bullet) assets.playerBulletLayer.f().get(i);
			
			for (int j = 0; j < assets.enemyLayer3.f().size(); j++) {
				bulletHitEnemy(bullet, (Enemy) assets.enemyLayer3.f().get(j));
			}
			
			for (int j = 0; j < assets.enemyLayer2.f().size(); j++) {
				bulletHitEnemy(bullet, (Enemy) assets.enemyLayer2.f().get(j));
			}
			
			for (int j = 0; j < assets.enemyLayer0.f().size(); j++) {
				bulletHitEnemy(bullet, (Enemy) assets.enemyLayer0.f().get(j));
			}
		}

		for (int i = 0; i < assets.enemyBulletLayer.f().size(); i++) {
			Bullet bullet = (Bullet) assets.enemyBulletLayer.f().get(i);

			if (!stageCleared) {
				if (player.isAlive()) {
					handlePlayerHit(bullet);
				}
			}
		}

		// Crashes are skipped while the player is invincible; bullets still vanish on contact then
		// (see handlePlayerHit).
		if (!stageCleared && !player.invincible && player.isAlive()) {
			for (int i = 0; i < assets.enemyLayer3.f().size(); i++) {
				checkPlayerCrash((Enemy) assets.enemyLayer3.f().get(i));
			}
		}

		if (player.isAlive()) {
			for (int i = 0; i < assets.itemLayer.f().size(); i++) {
				collectItem((Item) assets.itemLayer.f().get(i));
			}
		}
		
		updateCombo();
	}

	/**
	 * With hits on frames 1 to 5 and none after, combo is 5 until comboTimer passes 10, 11 frames
	 * after the last hit, when it is recorded and reset.
	 */
	private void updateCombo() {
		if (comboTimer > 10) {
			if (combo > maxCombo) {
				maxCombo = combo;
				Utils.debugLog("new maxCombo=" + maxCombo);
			}

			combo = 0;
		}
	}

	/**
	 * The pickup's kind decides the effect. Kind 0 raises weaponLevel for the same weapon, or
	 * switches weaponType without changing the level; kinds 1, 2, 3 and 6 raise a counter; 4 gives
	 * 10 points; 5 sets absorbReady; 7 and 8 give 200 and 100 points. Other kinds only play the
	 * sound.
	 */
	private void collectItem(Item item) {
		if (player.collidesWith(item)) {
			item.setAlive(false);

			if (item.kind == 4) {
				if (System.currentTimeMillis() - lastPickupSound > 100) {
					MusicPlayer.playSound(assets.soundCache.get(item.sound));
					lastPickupSound = System.currentTimeMillis();
				}
			} else {
				MusicPlayer.playSound(assets.soundCache.get(item.sound));
			}

			switch (item.kind) {
			case 0:
				if (player.weaponType == item.weapon) {
					player.weaponLevel++;
					hud.showMessageAt("msg-powerup", player.x, player.y, false, true);
				} else {
					player.weaponType = item.weapon;
				}
				break;
			case 1:
				player.bombCount++;
				// The 1.8-and-back Sequence of 0.4 s steps is passed in only when the number is at
				// scale 1 on both axes, so quick pickups do not stack pulses.
				NumberActor numBomb = (NumberActor) gameHud.stage.a("numBombNum");
				
				if (numBomb != null) {
					if (numBomb.scaleX == 1 && numBomb.scaleY == 1) {
						numBomb.a(Sequence.$(
							ScaleTo.$(1.8f, 1.8f, 0.4f),
							ScaleTo.$(1f, 1f, 0.4f)
					     ));
					}
				}
				break;
			case 2:
				player.scoreBombCount++;
				NumberActor numScore = (NumberActor) gameHud.stage.a("numScoreBombNum");
				
				if (numScore != null) {
					if (numScore.scaleX == 1 && numScore.scaleY == 1) {
						numScore.a(Sequence.$(
							ScaleTo.$(1.8f, 1.8f, 0.4f),
							ScaleTo.$(1f, 1f, 0.4f)
					     ));
					}
				}
				break;
			case 3:
				player.timeBombCount++;
				NumberActor numTime = (NumberActor) gameHud.stage.a("numTimeBombNum");
				
				if (numTime != null) {
					if (numTime.scaleX == 1 && numTime.scaleY == 1) {
						numTime.a(Sequence.$(
							ScaleTo.$(1.8f, 1.8f, 0.4f),
							ScaleTo.$(1f, 1f, 0.4f)
					     ));
					}
				}
				break;
			case 4:
				score += 10;
				break;
			case 5:
				player.absorbReady = true;
				break;
			case 6:
				player.shieldCount++;
				NumberActor numShield = (NumberActor) gameHud.stage.a("numShieldNum");
				
				if (numShield != null) {
					if (numShield.scaleX == 1 && numShield.scaleY == 1) {
						numShield.a(Sequence.$(
							ScaleTo.$(1.8f, 1.8f, 0.4f),
							ScaleTo.$(1f, 1f, 0.4f)
					     ));
					}
				}
				break;
			case 7:
				score += 200;
				hud.showNumberMessage("num02", 200, player.x, player.y, false, true);
				break;
			case 8:
				score += 100;
				hud.showNumberMessage("num02", 100, player.x, player.y, false, true);
				break;
			}
		}
	}

	/**
	 * Only layer 3 enemies can be crashed into, and a crash kills outright. updateEnd takes the
	 * life on the next frame.
	 */
	private void checkPlayerCrash(Enemy enemy) {
		if (enemy.layer == 3) {
			if (player.collidesWith(enemy)) {
				startShake(6, 10);
				spawnExplosion(3, player.x, player.y, enemy.layer);
				player.setAlive(false);
				player.health = 0;
				Utils.vibrate(300);
			}
		}
	}

	/**
	 * Damage applies only outside hitCooldown and is clamped at 0, so health 3 and damage 5 gives
	 * 0. The hurt sound plays on any hit while health is above 0, cooldown or not, and the bullet
	 * dies either way.
	 */
	private void handlePlayerHit(Bullet bullet) {
		if (bullet.collidesWith(player)) {
			if (!player.invincible) {
				if (!hitCooldown) {
					player.health -= bullet.damage;
					
					if (player.health < 0) {
						player.health = 0;
					}
					
					hitCooldown = true;
				}

				if (player.health > 0) {
					MusicPlayer.playSound(assets.soundCache.get("player_hurt.ogg"));
					Utils.vibrate(50);
				} else {
					spawnExplosion(3, player.x, player.y, 3);
					player.setAlive(false);
					startShake(6, 10);
					Utils.vibrate(1000);
				}
			}
			
			bullet.setAlive(false);
		}
	}

	/**
	 * Only enemies with y strictly between 0 and 710 can be hit. A hit that does not kill shows
	 * explosion 5 for a kind 0, mode -2 bullet; otherwise it shows 5, 6 or 7 by weaponType, and
	 * none for other weapon types. comboCounted limits the combo to one rise per frame.
	 */
	private void bulletHitEnemy(Bullet bullet, Enemy enemy) {
		if (enemy.y > 0 && enemy.y < 710) {
			if (enemy.isAlive() && !enemy.dying && bullet.isAlive()) {
				if (bullet.collidesWith(enemy)) {
					enemy.hp -= bullet.damage;

					if (enemy.hp <= 0) {
						spawnExplosion(enemy.typeIndex, enemy.x, enemy.y, enemy.layer);
						enemy.onKilled();
						killed++;
						score += enemy.score;
						spawnItem(enemy.dropType, enemy.x, enemy.y);
						
						if (enemy.boss) {
							onStageClear();
						}
					} else {
						if (bullet.kind == 0 && bullet.mode == -2) {
							spawnExplosion(5, bullet.x, bullet.y, enemy.layer);
						} else {			
							switch (player.weaponType) {
							case 0:
								spawnExplosion(5, bullet.x, bullet.y, enemy.layer);
								break;
							case 1:
								spawnExplosion(6, bullet.x, bullet.y, enemy.layer);
								break;
							case 2:
								spawnExplosion(7, bullet.x, bullet.y, enemy.layer);
								break;
							}
						}
					}

					bullet.setAlive(false);

					if (!comboCounted) {
						comboCounted = true;
						combo++;
						comboTimer = 0;
					}
				}
			}
		}
	}

	/**
	 * elapsedTime becomes a duration before checkAchievements(true) reads it, and stageCleared
	 * makes updateEnd start the exit on the next frame.
	 */
	private void onStageClear() {
		elapsedTime = System.currentTimeMillis() - elapsedTime;
		Utils.vibrate(1000);
		startShake(6, 10);
		stageCleared = true;
		MusicPlayer.stopMusic();
		checkAchievements(true);
		
		if (score > saveData.loadScore()) {
			saveData.saveScore(score);
		}
	}

	/**
	 * A shake already in progress is neither restarted nor lengthened.
	 */
	private void startShake(int cycles, int offset) {
		if (!shaking) {
			shakeCycles = cycles;
			shakeTime = offset;
			assets.shakeOffset = offset;
			shaking = true;
		}
	}

	public void playEffect(int id) {
		if (effectManager != null && settings.particlesEnabled) {
			effectManager.setType(id);
		}
	}

	/**
	 * speedStep keeps its count, so the first step-down after the boost can come in fewer than 13
	 * frames.
	 */
	public void setSpeedBoost(int duration, int speed) {
		scrollSpeed = speed;
		speedBoostTicks = duration;
		if (player.isAlive()) {
			MusicPlayer.playSound(assets.soundCache.get("player_speedup.ogg"));
		}
	}

	private void startTimeWarp(int ticks) {
		timeWarpTicks = ticks;
		timeWarpActive = true;
	}

	/**
	 * A 150-frame warp counts 150 down to 0 and clears on the next frame. With skip 5, the frames
	 * that see 150, 145 and so on down to 0 run, which is 31 of the 151.
	 */
	private void updateTimeWarp() {
		if (timeWarpActive) {
			if (timeWarpTicks > 0) {
				timeWarpTicks--;
			} else {
				timeWarpActive = false;
			}
		}
	}

	// while a time warp runs, updates only happen on every skip-th tick
	private boolean isTimeWarpBlocking(int skip) {
		return timeWarpActive && (timeWarpTicks % skip != 0);
	}

	private void updateShake() {
		if (shaking) {
			// Each shake cycle is three frames. It adds the offset and flips its sign, adds it
			// again and flips back, then counts shakeCycles down. The camera therefore ends where
			// it started. startShake(6, 10) moves by +10/-10 for six cycles, which is 18 frames.
			if (shakePhase < 2) {
				camera.position.y += assets.shakeOffset;
				// mapBottom moves with the camera, so the point where scrolling stops stays the
				// same distance ahead during the shake.
				mapBottom += assets.shakeOffset;
				assets.shakeOffset = -assets.shakeOffset;
				shakePhase++;
				shakeCounter = 0;
			} else {
				shakePhase = 0;
				
				if (shakeCycles > 1) {
					shakeCycles--;
				} else {
					assets.shakeOffset = 0;
					shaking = false;
				}
			}
		}
	}
	
	/**
	 * Keeps a higher score, loads the title music, stops enemy sounds and then sets a new
	 * MainMenuScreen.
	 */
	public void quitGame() {
		if (score > saveData.loadScore()) {
			saveData.saveScore(score);
		}
			
		MusicPlayer.stopMusic();
		MusicPlayer.loadMusic(assets.titleMusicFile);
		stopEnemySounds();
		getScreen().setScreen(new MainMenuScreen(getScreen()));
	}

	/**
	 * PausePopup shows the game-over popup: the run ends here, so enemy sounds stop and a higher
	 * score is kept, as when quitting.
	 */
	public void onGameOver() {
		stopEnemySounds();

		if (score > saveData.loadScore()) {
			saveData.saveScore(score);
		}
	}

	/**
	 * Only layer 3 enemies get stopSound. The null check lets this run before finish() has built
	 * the groups.
	 */
	public void stopEnemySounds() {
		if (assets.enemyLayer3 != null) {
			for (int i = 0; i < assets.enemyLayer3.f().size(); i++) {
				((Enemy) assets.enemyLayer3.f().get(i)).stopSound();
			}
		}
	}
	
	public void continueGame() {
		setState(STATE_PLAY);
		// Continuing refills lives from startLives and gives input back to the game stage.
		// endTimer is reset so the death countdown starts fresh.
		player.lives = assets.startLives;
		player.setVisible(true);
		endTimer = 0;
		Gdx.input.setInputProcessor(this.stage);
		restartPending = false;
	}

	/**
	 * A system pause moves a playing game to the pause menu and leaves other states as they are;
	 * unlike pauseGame, the music is not paused.
	 */
	@Override
	public void pause() {
		if (state == STATE_PLAY) {
			setState(STATE_PAUSE);
			Gdx.input.setInputProcessor(pauseMenu.stage);
		}
		
		stopEnemySounds();
	}

	@Override
	public void resume() {
	}

	/**
	 * Tears down what finish() built: g() on every group, the map renderer and atlas disposed,
	 * pool entries nulled, enemy textures disposed, then StageData and effects released. A later
	 * finish() builds all of these again.
	 */
	@Override
	public void hide() {
		assets.enemyLayer0.g();
		assets.enemyLayer1.g();
		assets.enemyLayer2.g();
		assets.spareLayer.g();
		assets.enemyLayer3.g();
		assets.playerBulletLayer.g();
		assets.enemyBulletLayer.g();
		assets.trailLayer.g();
		assets.playerLayer.g();
		assets.explosionLayer.g();
		assets.itemLayer.g();
		assets.overlayLayer.g();
		tileRenderer.dispose();
		mapRenderer.dispose();
		Assets.getInstance().disposeNumbers();
		
		for (int i = 0; i < assets.bulletPool.length; i++) {
			if (assets.bulletPool[i] != null) {
				assets.bulletPool[i] = null;
			}
		}
		
		for (int i = 0; i < assets.itemPool.length; i++) {
			if (assets.itemPool[i] != null) {
				assets.itemPool[i] = null;
			}
		}
		
		for (int i = 0; i < assets.explosionPool.length; i++) {
			if (assets.explosionPool[i] != null) {
				assets.explosionPool[i] = null;
			}
		}
		
		enemySpawner.disposeEnemies();
		
        // Each cached Enemy's texture is disposed before the cache is cleared, reached through
        // get(key).
        for (Map.Entry<String, Enemy> me : assets.enemyCache.entrySet()) {
        	String key = me.getKey();
        	assets.enemyCache.get(key).texture.dispose();
        }
        
        assets.enemyCache.clear();
		
		stage.h();
		StageData.clear();

		if (effectManager != null) {
			effectManager.dispose();
		}
		
		gameHud.releaseRegions();

		System.gc();
		
		Utils.debugLog("dispose gameScene>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
	}
	
	@Override
	public void show() {
		setInputEnabled(true);
	}

	/**
	 * Pause from the back key, which also pauses the music.
	 */
	public void pauseGame() {
		setState(STATE_PAUSE);
		Gdx.input.setInputProcessor(pauseMenu.stage);
		MusicPlayer.pauseMusic();
	}

	/**
	 * Back does nothing in STATE_RANK or STATE_CONTINUE.
	 */
	@Override
	public void onBackPressed() {
		switch (state) {
		case STATE_PLAY:
			pauseGame();
			break;
		case STATE_PAUSE:
			pauseMenu.handleBack();
			break;
		case STATE_OVER:
			gameOverMenu.handleBack();
			break;
		case STATE_GIFT:
			giftMenu.exit();
			break;
		case STATE_STORE:
			storeMenu.hide();
			break;
		}
	}
}
