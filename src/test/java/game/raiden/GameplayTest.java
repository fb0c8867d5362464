/*
 * Robolectric tests that start a stage from the main menu and drive it with Play, where frames(n)
 * waits 16 ms per frame. Before start, the helpers seed saved power counts in the .props
 * preferences. quiet stops the stage script, and enemy places still clones with a chosen hp and
 * drops. Reflection reads private fields so the tests can check the HUD, camera, music and
 * effects. Each test covers one area: movement, spawns and kills, score alerts, powers, stage
 * events, damage and lives, double taps, bullet hits, and enemy kinds.
 */
package game.raiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.raiden.script.StageData;
import game.raiden.util.MusicPlayer;
import game.raiden.world.actor.Bullet;
import game.raiden.world.actor.Enemy;
import game.raiden.world.actor.Item;
import game.raiden.world.actor.Player;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 6: the game plays, from the main menu's Start through stages 0 and 1. */
@RunWith(RobolectricTestRunner.class)
public class GameplayTest {
	Play play = new Play();
	GameScreen game;

	@Before
	public void reset() throws Exception {
		Statics.reset();
	}

	/** Taps Start for stage rank (0: the tutorial) with the stored bombs, absorbs, time warps, shields. */
	private void start(int rank, int... stock) {
		Settings.difficulty = 0;
		Settings.firstStart = rank == 0;
		Settings.stageCount = Math.max(rank, 1);
		// Stock values fill these keys in order, and keys without a value are left unset.
		String[] keys = { "bombNum", "bombScoreNum", "bombTimeNum", "shiledNum" };
		SharedPreferences.Editor e = prefs(".props").edit();
		for (int i = 0; i < stock.length; i++) {
			e.putInt(keys[i], stock[i]);
		}
		e.commit();
		play.start();
		Play.waitMs(500);
		play.tap("btn2");
		// Waits up to 60 frames for the game screen to appear after Start.
		for (int i = 0; i < 60 && !(play.current() instanceof GameScreen); i++) {
			frames(1);
		}
		game = (GameScreen) play.current();
	}

	/** Skips the script (nothing more spawns) and takes the stage's invincibility away. */
	private Player quiet() {
		game.distance = 300;
		game.player.invincible = false;
		return game.player;
	}

	/** A still clone of the role key at (x, y) with the given hp and dropped item kinds. */
	private static Enemy enemy(String key, float x, float y, int hp, Integer... items) {
		Enemy e = (Enemy) Assets.enemyCache.get(key).clone();
		e.setPosition((int) x, (int) y);
		e.hp = hp;
		// The single waypoint { 0, 0, 9999 } is what keeps the clone still.
		e.waypoints = new int[][] { { 0, 0, 9999 } };
		Vector<Short> v = new Vector<>();
		for (int i : items) {
			v.add((short) i);
		}
		e.setItems(v);
		(e.layer == 3 ? Assets.enemyLayer3 : e.layer == 0 ? Assets.enemyLayer0 : Assets.enemyLayer2).a(e);
		return e;
	}

	private static void frames(int n) {
		Play.waitMs(16L * n);
	}

	/** Frames until ms of wall clock (the game's own timers read it) have passed. */
	private static void realMs(long ms) {
		long t = System.currentTimeMillis();
		// Stepping frames instead of sleeping keeps the game running while the wall clock
		// advances.
		while (System.currentTimeMillis() - t < ms) {
			frames(1);
		}
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	private static Object get(Object o, String name) throws Exception {
		// Takes an object or a Class; for a Class, it reads a static field. It walks up the
		// superclasses until the field is found.
		Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass();
		while (true) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				c = c.getSuperclass();
			}
		}
	}

	private static void set(Object o, String name, Object value) throws Exception {
		// Unlike get, this searches only the object's own class.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(o, value);
	}

	/** The number a HUD NumberActor shows. */
	private static int shown(String name) throws Exception {
		return (Integer) get(Play.actor(name), "value");
	}

	private static float alpha(String name) {
		return Play.actor(name).n.a;
	}

	private int bar() throws Exception {
		return (Integer) get(Play.actor("hpBar"), "filledWidth");
	}

	private static int kinds(int kind) {
		int n = 0;
		for (Object o : Assets.itemLayer.f()) {
			// Counts the items of that kind in the item layer.
			n += ((Item) o).kind == kind ? 1 : 0;
		}
		return n;
	}

	@Test
	public void startLoadsStageScrollsMapAndShowsHud() throws Exception {
		// Rank 1 with 2 saved bombs, 0 absorbs and 1 time warp.
		start(1, 2, 0, 1);
		assertEquals(Arrays.asList("fighter", "scout", "drone", "minion", "boss1"), StageData.names);
		assertTrue(Assets.enemyCache.keySet().containsAll(StageData.names));
		assertTrue(Assets.enemyCache.get("boss1").boss);
		com.badlogic.gdx.graphics.Camera camera = (com.badlogic.gdx.graphics.Camera) get(game, "camera");
		float y = camera.position.y;
		int d = game.distance;
		frames(5);
		// Both the distance and the camera move forward within 5 frames.
		assertTrue(game.distance > d && camera.position.y > y);

		assertEquals(0, shown("numFontScore"));
		assertEquals(3, shown("numFontLife"));
		assertEquals(get(Play.actor("hpBar"), "fullWidth"), (float) bar());
		assertNotNull(Play.actor("head"));
		game.player.bombCount = 1;
		frames(1);
		// The bomb count shows ship stock plus saved stock: 1 + 2 = 3.
		assertEquals(3, shown("numBombNum"));
		assertEquals(1, shown("numTimeBombNum"));
		assertEquals(1f, alpha("btnBomb"), 0);
		// There are no saved absorbs or shields, so those buttons are absent.
		assertNull(Play.actor("btnScore"));
		assertNull(Play.actor("btnShield"));
	}

	@Test
	public void shipFollowsDragStaysOnScreenFiresAndTakesWeapons() throws Exception {
		start(1);
		Player p = quiet();
		float x = p.x, y = p.y;
		// A drag of +100, +200 moves the ship by the same amounts.
		play.drag(240, 300, 340, 500);
		assertEquals(x + 100, p.x, 0.5f);
		assertEquals(y + 200, p.y, 0.5f);
		frames(1);
		// A drag far past the corner stops at the right and top edges, where keepIn caps the ship.
		play.drag(100, 100, 470, 790);
		assertEquals(480 - p.getWidth(), p.x, 0);
		assertEquals(800 - p.getHeight(), p.y, 0);
		frames(1);
		// These two drags end with the ship pinned at 0, 0.
		play.drag(470, 690, 0, 0);
		frames(1);
		play.drag(240, 600, 240, 0);
		assertEquals(0, p.x, 0);
		assertEquals(0, p.y, 0);
		assertFalse(Assets.playerBulletLayer.f().isEmpty());

		// A capsule over the ship is taken on the next frame, and weapon 0 raises the level from 0
		// to 1.
		Assets.itemLayer.a(Item.create(0, p.x, p.y));
		frames(1);
		assertEquals(1, p.weaponLevel);
		// A capsule with another weapon switches the type but does not raise the level.
		Item other = Item.create(0, p.x, p.y);
		other.weapon = 2;
		Assets.itemLayer.a(other);
		frames(1);
		assertEquals(2, p.weaponType);
		assertEquals(1, p.weaponLevel);
	}

	@Test
	public void enemiesAppearMoveFireAndDieForScoreExplosionAndItems() throws Exception {
		start(1);
		// Nothing spawns before distance 20, and the first fighter appears one frame later.
		while (game.distance < 20) {
			frames(1);
		}
		assertTrue(Assets.enemyLayer2.f().isEmpty());
		frames(1);
		Enemy f = (Enemy) Assets.enemyLayer2.f().get(0);
		assertEquals("fighter", f.getName());
		float y = f.y;
		frames(50);
		// The fighter flew down, stayed at x 80, and fired.
		assertTrue(f.y < y && f.x == 80);
		assertFalse(Assets.enemyBulletLayer.f().isEmpty());

		quiet();
		Assets.enemyLayer2.g();
		// A 30-hp minion in the ship's line of fire that drops items of kinds 8 and 1.
		Enemy m = enemy("minion", 224, 500, 30, 8, 1);
		int score = game.score;
		for (int i = 0; i < 40 && m.isAlive(); i++) {
			frames(1);
		}
		assertEquals(score + m.score, game.score);
		// Three frames of hits give combo 3, which is also shown on the HUD.
		assertEquals(3, game.combo);
		assertEquals(3, shown("numFontHit"));
		assertTrue(Play.actor("combo").isVisible());
		assertFalse(Assets.explosionLayer.f().isEmpty());
		assertEquals(1, kinds(8));
		assertEquals(1, kinds(1));
	}

	@Test
	public void scoreTierCombo1000AndBestScoreAlertOnceAndAreSaved() throws Exception {
		// A saved best of 100, so that 2000 is a new best.
		prefs(".score").edit().putInt("score", 100).commit();
		start(1);
		Stage alerts = (Stage) get(game.hud, "alerts");
		game.score = 2000;
		game.combo = 1000;
		game.comboTimer = 0;
		frames(1);
		// Three alerts appear together and no more follow, so each fires only once. The two
		// achievement keys and the new best are then saved.
		assertEquals(3, alerts.c().size());
		frames(5);
		assertEquals(3, alerts.c().size());
		assertTrue(prefs(".ach").getBoolean("KEY_ACH1", false));
		assertTrue(prefs(".ach").getBoolean("KEY_ACH8", false));
		assertEquals(2000, prefs(".score").getInt("score", 0));
	}

	@Test
	public void powersActOnceFromStockAndGreyWhileActive() throws Exception {
		// 3 bombs, 2 absorbs, 2 time warps and 2 shields.
		start(1, 3, 2, 2, 2);
		Player p = quiet();
		Enemy m = enemy("minion", 100, 500, 30);
		// The bomb kills the minion, and the saved count drops from 3 to 2 at once.
		play.tap("btnBomb");
		frames(1);
		assertFalse(m.isAlive());
		assertEquals(2, shown("numBombNum"));
		assertEquals(2, prefs(".props").getInt("bombNum", 0));

		// After the cool-down, two close taps set off another bomb.
		frames(30);
		play.tap(240, 400);
		frames(2);
		play.tap(300, 450);
		frames(1);
		assertEquals(1, ItemStorage.bombCount);

		// 21 frames outlast the 20-frame cool-down before the next power.
		frames(21);
		// An enemy bullet for the absorb to clear. Absorbing leaves one item of kind 4.
		Bullet.create(3, 100, 600, 270, 0, 0);
		play.tap("btnScore");
		frames(1);
		assertTrue(Assets.enemyBulletLayer.f().isEmpty());
		assertEquals(1, kinds(4));
		assertEquals(1, shown("numScoreBombNum"));

		frames(21);
		// Alpha 1 means the power is ready, and 0.4 means it is in use.
		assertEquals(1f, alpha("btnTime"), 0);
		play.tap("btnTime");
		frames(1);
		assertTrue(game.timeWarpActive);
		assertEquals(1, shown("numTimeBombNum"));
		assertEquals(0.4f, alpha("btnTime"), 0);

		frames(21);
		play.tap("btnShield");
		frames(1);
		assertTrue(p.invincible);
		assertEquals(1, shown("numShieldNum"));
		assertEquals(0.4f, alpha("btnShield"), 0);
	}

	@Test
	public void stageEventsRunAtTheirDistance() throws Exception {
		// One saved shield.
		start(1, 0, 0, 0, 1);
		while (game.distance <= 3) {
			frames(1);
		}
		Music music = (Music) get(MusicPlayer.class, "music");
		assertTrue(music.getPath().endsWith("stage1.ogg") && music.isPlaying() && music.isLooping());
		assertTrue(game.player.invincible);
		// The ship starts the stage invincible at y 120.
		assertEquals(120, game.player.y, 0);
		Object clouds = get(get(game, "effectManager"), "cloudEffect");
		set(clouds, "timer", 250);
		frames(1);
		assertFalse(Assets.spareLayer.f().isEmpty() && Assets.overlayLayer.f().isEmpty());

		game.distance = 60;
		frames(1);
		assertFalse(game.player.invincible);
		// Setting the distance directly jumps to each event: scroll speed 4 at 100, the music
		// stops at 160, resumes at 170 and is released at 220.
		game.distance = 100;
		frames(1);
		assertEquals(4, game.scrollSpeed);
		game.distance = 160;
		frames(1);
		assertFalse(music.isPlaying());
		game.distance = 170;
		frames(1);
		assertTrue(music.isPlaying());
		game.distance = 220;
		frames(1);
		assertNull(get(MusicPlayer.class, "music"));

		Sound warning = Assets.soundCache.get("warning.ogg");
		warning.stop();
		Stage messages = (Stage) get(game.hud, "messages");
		int shown = messages.c().size();
		// At 222 the warning plays and one message is added. At 226 the speed-up ends.
		game.distance = 222;
		frames(1);
		assertTrue(warning.isPlaying());
		assertEquals(shown + 1, messages.c().size());
		game.distance = 226;
		frames(1);
		assertFalse(game.speedUpEnabled);
	}

	@Test
	public void cloudsAndPlanetsOnlyWithParticles() throws Exception {
		Settings.particlesEnabled = false;
		start(1);
		while (game.distance <= 3) {
			frames(1);
		}
		// With particles off, no cloud effect is made.
		assertNull(get(get(game, "effectManager"), "cloudEffect"));
	}

	@Test
	public void enemyBulletsAndRammersCostHpAndLivesAndTheShipComesBack() throws Exception {
		start(1);
		Player p = quiet();
		// A bullet just over the ship costs 10 of its 100 health and shrinks the bar to 90%.
		Bullet.create(3, p.x + 25, p.y + 30, 270, 0, 0);
		frames(1);
		assertEquals(90, p.health, 0);
		assertEquals(0.9f * (Float) get(Play.actor("hpBar"), "fullWidth"), bar(), 1);

		// A drone on the ship takes a life and survives. 32 more frames cover Player's 30-frame
		// respawn wait, and the ship returns at full health.
		Enemy d = enemy("drone", p.x, p.y, 10);
		frames(2);
		assertTrue(d.isAlive());
		assertFalse(p.isVisible());
		assertEquals(2, shown("numFontLife"));
		frames(32);
		assertTrue(p.isVisible() && p.isAlive());
		assertEquals(100, p.health, 0);
	}

	@Test
	public void tutorialMessagePausesUpTo2sAndPowersStayUnusedAtRank0() throws Exception {
		start(0, 1, 1, 1, 1);
		while (game.distance <= 5) {
			frames(1);
		}
		// The tutorial message pauses at distance 6 for at least 1.9 s of real time, and then the
		// stage goes on.
		long t = System.currentTimeMillis();
		frames(5);
		assertTrue(game.paused);
		assertEquals(6, game.distance);
		while (game.paused && System.currentTimeMillis() - t < 4000) {
			frames(1);
		}
		assertTrue(System.currentTimeMillis() - t >= 1900);
		frames(1);
		assertTrue(game.distance > 6);

		game.player.invincible = false;
		// At rank 0, neither the buttons nor a double tap spend stock or start a power.
		for (String b : new String[] { "btnBomb", "btnScore", "btnTime", "btnShield" }) {
			play.tap(b);
			frames(2);
		}
		play.tap(240, 400);
		frames(2);
		play.tap(250, 410);
		frames(2);
		assertEquals(Arrays.asList(1, 1, 1, 1), Arrays.asList(ItemStorage.bombCount, ItemStorage.bombScoreCount,
				ItemStorage.bombTimeCount, ItemStorage.shieldCount));
		assertFalse(game.timeWarpActive || game.player.invincible);
	}

	@Test
	public void doubleTapBombsOnlyNearSoonAndBelowTheBoardAndBoardOrTiltIgnoreDrags() throws Exception {
		// 2 saved bombs.
		start(1, 2);
		Player p = quiet();
		// Taps 90 apart are too far apart for a double tap.
		play.tap(240, 400);
		frames(2);
		play.tap(330, 400);
		// 450 ms between taps is too slow.
		realMs(450);
		play.tap(100, 300);
		realMs(450);
		play.tap(110, 310);
		realMs(450);
		// Close, quick taps near y 750, on the board, do not count either.
		play.tap(240, 750);
		frames(2);
		play.tap(250, 760);
		frames(2);
		assertEquals(2, ItemStorage.bombCount);
		realMs(450);
		// Close, quick taps below the board use one bomb.
		play.tap(240, 400);
		frames(2);
		play.tap(300, 450);
		frames(2);
		assertEquals(1, ItemStorage.bombCount);

		float x = p.x, y = p.y;
		// A drag that starts on the board does not move the ship. With controlMode 1, drags are
		// ignored.
		play.drag(240, 750, 100, 300);
		Settings.controlMode = 1;
		frames(1);
		play.drag(240, 300, 340, 500);
		assertEquals(x, p.x, 0);
		assertEquals(y, p.y, 0);
	}

	@Test
	public void bulletsHitOnlyInsideTheBandAndComboCountsFramesNotBullets() throws Exception {
		start(1);
		Player p = quiet();
		p.weaponType = 1;
		p.weaponLevel = 2;
		// A fighter at y 720 stays unhit for 30 frames, and it is hit once it is moved to 600.
		Enemy f = enemy("fighter", 215, 720, 500);
		frames(30);
		assertEquals(500, f.hp);
		f.y = 600;
		while (f.hp == 500) {
			frames(1);
		}
		// Level-2 lasers are three shots, and the test expects 12 each: 36 in the first hit frame,
		// while combo counts that frame once.
		assertEquals(500 - 3 * 12, f.hp);
		assertEquals(1, game.combo);
	}

	@Test
	public void hitCooldownInvincibilityAndTheLastLife() throws Exception {
		start(1);
		Player p = quiet();
		Bullet.create(3, p.x + 25, p.y + 30, 270, 0, 0);
		frames(1);
		// A second bullet one frame after a hit does no damage but is still removed.
		Bullet.create(3, p.x + 25, p.y + 30, 270, 0, 0);
		frames(1);
		assertEquals(90, p.health, 0);
		assertTrue(Assets.enemyBulletLayer.f().isEmpty());
		frames(12);
		p.invincible = true;
		// An invincible ship also removes the bullet without taking damage.
		Bullet.create(3, p.x + 25, p.y + 30, 270, 0, 0);
		frames(1);
		assertEquals(90, p.health, 0);
		assertTrue(Assets.enemyBulletLayer.f().isEmpty());

		p.invincible = false;
		// With one life and 10 health, a hit leaves the ship down at 0 health, because Player
		// restores health only while lives is above 0.
		p.lives = 1;
		p.health = 10;
		Bullet.create(3, p.x + 25, p.y + 30, 270, 0, 0);
		frames(40);
		assertFalse(p.isAlive());
		assertEquals(0, p.health, 0);
		assertEquals(0, shown("numFontLife"));
	}

	@Test
	public void kindsMoveByTheirOwnRules() throws Exception {
		// Rank 2.
		start(2);
		quiet();
		Enemy homing = enemy("interceptor", 400, 600, 99);
		Enemy left = enemy("wingman", 40, 600, 99);
		Enemy right = enemy("wingman", 396, 600, 99);
		for (Enemy e : new Enemy[] { homing, left, right }) {
			e.waypoints = Assets.enemyCache.get(e.getName()).waypoints;
		}
		frames(10);
		// The interceptor heads left toward the ship. The left wingman moves right and the
		// mirrored right one moves left, both at the same height.
		assertTrue(homing.x < 400 && left.x > 40 && right.x < 396);
		assertEquals(left.y, right.y, 0);
	}
}
