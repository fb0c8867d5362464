/*
 * Checks the start-up flow and the main menu by running the app through Play and stepping frames
 * of 16 ms. The helpers next, ready and until poll frame by frame: next waits until the screen
 * object changes, ready waits until the new screen takes touches after its fade-in, and until
 * records every screen passed on the way to a target. Tests observe results through screen class
 * names, actor positions and colours, sounds, private fields read by reflection, saved preferences
 * and started intents. Quit is exercised through exitStatus, which turns System.exit into a caught
 * status so the test run goes on.
 */
package game.raiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import game.raiden.ui.achievement.Assets;
import game.raiden.util.MusicPlayer;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 8: the splash screens, the main menu and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	Play play = new Play();

	@Before
	public void reset() throws Exception {
		// Runs first in every test because tests set Settings fields and preferences that would
		// otherwise carry over.
		Statics.reset();
	}

	// Job 1: difficulty 1 (default): copyright, after 1.6 s the loading screen, then the menu with the title music.
	@Test
	public void splashShowsCopyrightThenLoadingThenMenuWithTitleMusic() throws Exception {
		play.start();
		assertEquals("CopyrightScreen", name());
		assertNotNull(((BaseScreen) play.current()).stage.a("logo2"));
		// startTime is wall-clock time, so the 1600 ms check uses System.currentTimeMillis rather
		// than counting frames.
		long shown = (Long) field(play.current().getClass(), play.current(), "startTime"); // wall clock, as the app
		List<String> seen = until("LoadingScreen", 400);
		assertTrue(System.currentTimeMillis() - shown >= 1600);
		assertEquals("[CopyrightScreen, LoadingScreen]", seen.toString());
		assertEquals("[LoadingScreen, MainMenuScreen]", until("MainMenuScreen", 10).toString());
		// The music field is private and static, so it is read with a null receiver. It must be
		// looping the title track.
		Music music = (Music) field(MusicPlayer.class, null, "music");
		assertTrue(music.isPlaying() && music.isLooping());
		assertTrue(music.getPath().endsWith("title.ogg"));
	}

	// Job 1: difficulty 2 starts with the logo screen; 0 opens the menu at once.
	@Test
	public void splashLevelTwoShowsLogoFirst() throws Exception {
		Settings.difficulty = 2;
		play.start();
		assertNotNull(((BaseScreen) play.current()).stage.a("logo"));
		assertEquals("[LogoScreen, CopyrightScreen, LoadingScreen, MainMenuScreen]",
				until("MainMenuScreen", 600).toString());
	}

	// Job 1: any other value starts with the logo screen too and goes the way of 2.
	@Test
	public void splashOtherLevelsGoTheWayOfTwo() throws Exception {
		Settings.difficulty = 3;
		play.start();
		assertEquals("[LogoScreen, CopyrightScreen, LoadingScreen, MainMenuScreen]",
				until("MainMenuScreen", 600).toString());
	}

	@Test
	public void splashLevelZeroOpensMenuAtOnce() throws Exception {
		Settings.difficulty = 0;
		play.start();
		assertEquals("MainMenuScreen", name());
	}

	// Job 2: each button opens its screen with a click; Continue is dimmed and silent at rank 1; back opens Quit.
	// Also back from settings, achievements and help (jobs 3-5).
	@Test
	public void menuButtonsOpenTheirScreensWithAClick() throws Exception {
		menu();
		Sound click1 = Assets.getInstance().click1Sound, click2 = Assets.getInstance().click2Sound;
		// A red channel of 0.5 is the dimmed Continue button at rank 1. Tapping it stays on the
		// menu without click2.
		assertEquals(0.5f, Play.actor("btn1").n.r, 0);
		play.tap("btn1");
		Play.waitMs(400);
		assertEquals("MainMenuScreen", name());
		assertFalse(click2.isPlaying());
		String[][] buttons = { { "btn3", "SettingsScreen" }, { "btn4", "AchievementScreen" },
				{ "btn5", "ConfirmScreen" } };
		for (String[] b : buttons) {
			// Stopping click1 before each tap means isPlaying proves that this tap played it.
			click1.stop();
			play.tap(b[0]);
			assertTrue(b[0], click1.isPlaying());
			assertEquals(b[1], next());
			ready();
			play.back();
			assertEquals("MainMenuScreen", next());
			ready();
		}
		click1.stop();
		play.tap("btn6");
		assertTrue(click1.isPlaying());
		assertEquals("QuitScreen", next());
		ready();
		play.tap(420, 55); // Cancel
		assertEquals("MainMenuScreen", next());
		ready();
		// Back on the main menu opens the same Quit screen as btn6.
		play.back();
		assertEquals("QuitScreen", next());
		ready();
		play.tap(420, 55);
		next();
		ready();
		play.tap("btn2");
		assertTrue(click2.isPlaying());
		// Start releases the menu music, leaving the field null, before the loading screen.
		assertNull(field(MusicPlayer.class, null, "music"));
		assertEquals("LoadingScreen", next());
	}

	// Job 3: slider sets the volume, boxes set their setting and move the hooks, Cancel saves and returns.
	@Test
	public void settingsChangeAndCancelSaves() throws Exception {
		menu();
		play.tap("btn3");
		next();
		ready();
		// Dragging the slider from 380 to 165 is expected to give 0.25, both in MusicPlayer.volume
		// and on the playing music.
		play.drag(380, 590, 165, 590);
		assertEquals(0.25f, MusicPlayer.volume, 0.001f);
		assertEquals(0.25f, ((Music) field(MusicPlayer.class, null, "music")).getVolume(), 0.001f);
		play.tap("controlAcc");
		play.tap("VibrateOff");
		play.tap("particleOff");
		// One frame lets the taps take effect before the Settings fields are read.
		Play.waitMs(16);
		assertEquals(1, Settings.controlMode);
		assertFalse(Settings.vibrateEnabled);
		assertFalse(Settings.particlesEnabled);
		// Each hook sits at x 366 for these choices. Vibrate back on moves its hook to 166.
		assertEquals(366, Play.actor("controlHook").getX(), 0);
		assertEquals(366, Play.actor("vibrateHook").getX(), 0);
		assertEquals(366, Play.actor("particleHook").getX(), 0);
		play.tap("VibrateOn");
		Play.waitMs(16);
		assertTrue(Settings.vibrateEnabled);
		assertEquals(166, Play.actor("vibrateHook").getX(), 0);
		play.tap("VibrateOff");
		// Cancel writes volume, control, vibrate and Particle to ".config" on the way back.
		play.tap("btnCancel");
		assertEquals("MainMenuScreen", next());
		SharedPreferences p = prefs(".config");
		assertEquals(0.25f, p.getFloat("volume", 0), 0.001f);
		assertEquals(1, p.getInt("control", 0));
		assertFalse(p.getBoolean("vibrate", true));
		assertFalse(p.getBoolean("Particle", true));
	}

	// Job 4: score and marks; slides of 48 px a frame ignoring taps; board 14 opens the store and unlocks #14.
	@Test
	public void achievementsShowScoreAndSlideAndLinkTheStore() throws Exception {
		prefs(".score").edit().putInt("score", 4321).commit();
		// KEY_ACH1 and KEY_ACH7 show as finished0 and finished6, so key n marks board n-1.
		prefs(".ach").edit().putBoolean("KEY_ACH1", true).putBoolean("KEY_ACH7", true).commit();
		menu();
		play.tap("btn4");
		next();
		ready();
		assertEquals(4321, field(NumberActor.class, Play.actor("numData"), "value"));
		for (int i = 0; i < 14; i++) {
			assertNotNull(Play.actor("board" + i));
			assertEquals("finished" + i, i == 0 || i == 6, Play.actor("finished" + i) != null);
		}
		play.tap("btnCancel");
		Play.waitMs(16);
		// Worked numbers: board0 starts at x 20 and is at -28 after one frame. The tap during the
		// slide is ignored, and after 300 ms the board rests at -460, one full 480 px page made of
		// ten 48 px frames.
		assertEquals(20 - 48, Play.actor("board0").getX(), 0);
		play.tap("btnCancel"); // ignored while sliding
		Play.waitMs(300);
		assertEquals(20 - 480, Play.actor("board0").getX(), 0);
		play.tap("btnCancel");
		Play.waitMs(300);
		assertEquals(20, Play.actor("board13").getX(), 0);
		// Tapping the last board starts an ACTION_VIEW intent to a store page and unlocks
		// KEY_ACH14.
		play.tap("board13");
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().startsWith("market://details"));
		assertTrue(prefs(".ach").getBoolean("KEY_ACH14", false));
		play.tap("btnCancel");
		assertEquals("MainMenuScreen", next());
	}

	// Job 5: help page one, page two, page three over the backdrop, then the menu.
	@Test
	public void helpShowsThreePagesThenTheMenu() throws Exception {
		menu();
		play.tap("btn5");
		next();
		ready();
		Object help = play.current();
		// The page actors are read by reflection and matched against the input stage's child
		// order. On page three the backdrop is child 0 and the page is child 1.
		assertEquals(field(help.getClass(), help, "firstActor"), Play.inputStage().c().get(0));
		play.tap("btnCancel");
		assertEquals(field(help.getClass(), help, "secondActor"), Play.inputStage().c().get(0));
		play.tap("btnCancel");
		assertEquals(field(help.getClass(), help, "topActor"), Play.inputStage().c().get(0));
		assertEquals(field(help.getClass(), help, "thirdActor"), Play.inputStage().c().get(1));
		play.tap("btnCancel");
		assertEquals("MainMenuScreen", next());
	}

	// Job 6: OK and back end the process with System.exit(0), trapped here so the test JVM lives on.
	@Test
	public void quitOkAndBackExit() throws Exception {
		menu();
		play.tap("btn6");
		next();
		ready();
		// OK and back on the Quit screen both end with status 0.
		assertEquals(Integer.valueOf(0), exitStatus(() -> play.tap(60, 55)));
		assertEquals(Integer.valueOf(0), exitStatus(play::back));
	}

	// Rule: Continue is bright and starts the game from rank 2.
	@Test
	public void continueWorksFromRankTwo() throws Exception {
		prefs(".rank").edit().putInt("rank", 2).commit();
		menu();
		// At rank 2 the button has full red, plays click2 and opens the loading screen.
		assertEquals(1f, Play.actor("btn1").n.r, 0);
		play.tap("btn1");
		assertTrue(Assets.getInstance().click2Sound.isPlaying());
		assertEquals("LoadingScreen", next());
	}

	// Rule: back leaves settings without saving (back from achievements and help: the menu test).
	@Test
	public void settingsBackReturnsWithoutSaving() throws Exception {
		menu();
		play.tap("btn3");
		next();
		ready();
		play.tap("controlAcc");
		play.back();
		assertEquals("MainMenuScreen", next());
		// Back from settings writes nothing, so "control" stays absent.
		assertFalse(prefs(".config").contains("control"));
	}

	// Rule: #13 unlocks when 13 others are; the 13th here is #14 from the store link.
	@Test
	public void achievementThirteenUnlocksWithThirteenOthers() throws Exception {
		SharedPreferences.Editor e = prefs(".ach").edit();
		for (int i = 1; i <= 12; i++) {
			e.putBoolean("KEY_ACH" + i, true);
		}
		e.commit();
		menu();
		play.tap("btn4");
		next();
		// With only 12 unlocked, opening the screen doesn't write KEY_ACH13. The board13 tap then
		// unlocks #14, and reopening the screen writes #13 and shows finished12.
		assertFalse(prefs(".ach").contains("KEY_ACH13"));
		ready();
		for (int i = 0; i < 2; i++) {
			play.tap("btnCancel");
			Play.waitMs(200);
		}
		play.tap("board13");
		play.tap("btnCancel");
		next();
		ready();
		play.tap("btn4");
		next();
		assertTrue(prefs(".ach").getBoolean("KEY_ACH13", false));
		assertNotNull(((BaseScreen) play.current()).stage.a("finished12"));
	}

	private void menu() {
		Settings.difficulty = 0;
		play.start();
		ready();
	}

	private String name() {
		return play.current().getClass().getSimpleName();
	}

	/** Runs frames until the screen changes; returns the new one's name. */
	private String next() {
		Object s = play.current();
		// Gives up after 100 frames and returns the name anyway, so the caller's assertEquals
		// reports the screen it got stuck on.
		for (int i = 0; i < 100 && play.current() == s; i++) {
			Play.waitMs(16);
		}
		return name();
	}

	/** Runs frames until the current screen takes touches again (after its fade-in). */
	private void ready() {
		// The input stage is null during a fade-in. The assertion fails if no stage takes touches
		// after 100 frames.
		for (int i = 0; i < 100 && Play.inputStage() == null; i++) {
			Play.waitMs(16);
		}
		assertNotNull(Play.inputStage());
	}

	/** Runs frames until the named screen shows; returns each screen seen on the way. */
	private List<String> until(String screen, int frames) {
		List<String> seen = new ArrayList<>();
		seen.add(name());
		for (int i = 0; i < frames && !name().equals(screen); i++) {
			Play.waitMs(16);
			// Only changes are recorded, so a screen shown for many frames appears once.
			if (!name().equals(seen.get(seen.size() - 1))) {
				seen.add(name());
			}
		}
		return seen;
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	private static Object field(Class<?> type, Object o, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** The status System.exit was called with while running r (the call is stopped), or null. */
	@SuppressWarnings("removal")
	private static Integer exitStatus(Runnable r) {
		// Exit extends SecurityException, which is a RuntimeException, so it can leave checkExit
		// carrying the status and be caught below.
		class Exit extends SecurityException {
			final int status;

			Exit(int status) {
				this.status = status;
			}
		}
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// An empty checkPermission lets every other check pass while this manager is
			// installed.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new Exit(status);
			}
		});
		try {
			r.run();
			// One frame runs after the tap because the exit may happen inside a frame rather than
			// in the tap itself.
			Play.waitMs(16);
		} catch (RuntimeException e) {
			// The cause chain is walked because the Exit can arrive wrapped in another exception.
			// Anything else is rethrown.
			for (Throwable t = e; t != null; t = t.getCause()) {
				if (t instanceof Exit) {
					return ((Exit) t).status;
				}
			}
			throw e;
		} finally {
			// The old manager is put back even when r throws, so later tests run without the trap.
			System.setSecurityManager(old);
		}
		// Reached only when r and the frame finish without calling System.exit.
		return null;
	}
}
