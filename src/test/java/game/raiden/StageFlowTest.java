/*
 * Checks the stage flow end to end with the Play driver. Each test resets the statics and reaches
 * a running game through the main menu. It then drives the game by taps, by writing fields of
 * GameScreen and its player directly, and by moving the main looper clock in 16 ms steps. Helpers
 * list screen changes, wait for a named entry to appear, go back to the menu, and read
 * preferences, unlocked achievements and the playing music, partly by reflection on private
 * fields.
 */
package game.raiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.b_2;
import com.umeng.analytics.MobclickAgent;

import game.raiden.world.actor.Enemy;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: tutorial, stage clear, result panel, next stage, ending and the end-of-lives popups. */
@RunWith(RobolectricTestRunner.class)
public class StageFlowTest {
	/**
	 * The latest toast must equal this text after a clear with the network off.
	 */
	static final String NO_NETWORK = "Please open the network to ensure the continuation of the game!";
	/**
	 * JUnit builds a new instance for each test, so every test gets its own driver and controller.
	 */
	Play play = new Play();

	@Before
	public void reset() throws Exception {
		// Statics go back first, then the values every test expects are written, so the reset does
		// not undo them.
		Statics.reset();
		MobclickAgent.reset();
		Settings.difficulty = 0;
		Settings.firstStart = false;
	}

	@Test
	public void firstStartPlaysTutorialAndSkipGoesToStageOne() throws Exception {
		Settings.firstStart = true;
		GameScreen tutorial = start();
		assertEquals(0, Assets.rank);
		// The key is spelt friststart, in a file of the same name. The default true fails the
		// check if the key was never written.
		assertFalse(prefs(".friststart").getBoolean("friststart", true));
		// Eight 16 ms steps are enough for the tutorial to pause with a message shown.
		Play.waitMs(16 * 8);
		assertTrue(tutorial.paused);
		assertTrue(messagesShown(tutorial) > 0);

		play.tap(430, 670); // the skip button, under the pause button
		// screens(40) lists the screens entered during 40 steps; a new GameScreen instance counts
		// as a change.
		assertEquals("LoadingScreen GameScreen", screens(40));
		assertEquals(1, Assets.rank);
		// The new game's input stage must hold exactly one btnPause.
		assertEquals(1, names().stream().filter("btnPause"::equals).count());
	}

	@Test
	public void tutorialEndEventLeadsToStageOneAndNextStartUsesStageCount() throws Exception {
		Settings.firstStart = true;
		Settings.stageCount = 3;
		GameScreen tutorial = start();
		// Puts the tutorial just short of its end event and unpauses it, so the event fires within
		// the next steps.
		tutorial.distance = 236;
		tutorial.paused = false;
		assertEquals("LoadingScreen GameScreen", screens(40));
		assertEquals(1, Assets.rank);

		toMenu();
		play.tap("btn2");
		assertEquals("LoadingScreen GameScreen", screens(40));
		// After the tutorial, Start goes to Settings.stageCount (3 here) and stores it under rank
		// in .rank.
		assertEquals(3, Assets.rank);
		assertEquals(3, prefs(".rank").getInt("rank", -1));
	}

	@Test
	public void bossKillClearsStageOnceAndShowsResults() throws Exception {
		GameScreen gs = start();
		// Health below full and a used power take achievements away. With missed 1, killBoss
		// raises killCount by one when the boss shows up.
		gs.player.health = 50;
		gs.skillUsed = true;
		killBoss(gs, 1);
		// By step 130 the clear music plays. After 40 more steps the player is hidden above the
		// 800-unit height while the state is still PLAY.
		Play.waitMs(16 * 130);
		assertEquals("data/audio/music/rankClear.ogg", music());
		Play.waitMs(16 * 40);
		assertFalse(gs.player.isVisible());
		assertTrue(gs.player.y > 800);
		assertEquals(gs.STATE_PLAY, gs.state);
		// Only after another 1000 ms plus 60 steps does the rank panel open and its stage take
		// input.
		Play.waitMs(1000 + 16 * 60);
		assertEquals(gs.STATE_RANK, gs.state);
		assertSame(gs.rankMenu.stage, Play.inputStage());
		List<String> shown = names();
		assertTrue(shown.toString(), shown.containsAll(List.of("lableRank", "lableClear", "numFontRank", "lableKill",
				"numFontPercent", "lableBossdown", "numFontSecond", "lableScore", "numFontScore")));
		assertEquals(1, Collections.frequency(shown, "btnContinue"));
		// 1 for the clear, none for 1 of 2 killed, 1 under 45 s, 1 with all lives
		assertEquals(3, Collections.frequency(shown, "star"));
		// One interstitial event is recorded for the clear.
		assertEquals(1, Collections.frequency(MobclickAgent.events, "fb_InterstitialAd"));
		// The final score is stored under score in .score.
		assertEquals(gs.score, prefs(".score").getInt("score", -1));
		// damaged, a power used, one enemy missed, not the last rank
		assertEquals("[2, 9, 12]", achievements());
	}

	@Test
	public void clearWithoutAdToastsOnceOfflineAndOnline() throws Exception {
		// The network is off before start, so the first clear happens with no network at all.
		Play.network(false);
		GameScreen gs = start();
		int toasts = ShadowToast.shownToastCount();
		killBoss(gs, 0);
		waitFor("btnContinue", 400);
		// Exactly one toast per clear: the no-network text when offline, and 'ad not loaded!' when
		// online.
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals(NO_NETWORK, ShadowToast.getTextOfLatestToast());

		play.tap("btnContinue");
		// The result is not checked; these 40 steps only carry the game into the next stage.
		screens(40);
		Play.network(true);
		killBoss((GameScreen) play.current(), 0);
		waitFor("btnContinue", 400);
		assertEquals(toasts + 2, ShadowToast.shownToastCount());
		assertEquals("ad not loaded!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void continueStartsNextStageAndMenuContinueResumesIt() throws Exception {
		GameScreen gs = start();
		killBoss(gs, 0);
		waitFor("btnContinue", 400);
		play.tap("btnContinue");
		assertEquals("LoadingScreen GameScreen", screens(40));
		assertEquals(2, Assets.rank);
		// Continue stores rank 2, and the menu's btn1 then opens rank 2 again, not rank 1.
		assertEquals(2, prefs(".rank").getInt("rank", -1));

		toMenu();
		play.tap("btn1");
		assertEquals("LoadingScreen GameScreen", screens(40));
		assertEquals(2, Assets.rank);
	}

	@Test
	public void menuContinueIsDeadBelowRankTwo() throws Exception {
		// This skips this class's start() helper, so the app stays on the menu at rank 1. There,
		// btn1 leads to no new screen within 40 steps.
		play.start();
		fast();
		Play.waitMs(400);
		play.tap("btn1");
		assertEquals("", screens(40));
		assertEquals(1, Assets.rank);
	}

	@Test
	public void lastRankContinuePlaysEndingOnceAndReturnsToMenu() throws Exception {
		// Start then opens the last rank directly, so its clear also unlocks the achievements the
		// earlier tests do not get.
		Settings.stageCount = Assets.maxRank;
		GameScreen gs = start();
		killBoss(gs, 0);
		assertEquals("[2, 4, 5, 6, 9, 10, 11, 12]", achievements());
		waitFor("btnContinue", 400);
		play.tap("btnContinue");
		Set<String> phases = new LinkedHashSet<>();
		List<Object> seen = new ArrayList<>();
		// 1500 steps of 16 ms (24 s) record each distinct screen in order, and the names of the
		// ending's top-level entries in first-seen order without repeats.
		for (int i = 0; i < 1500; i++) {
			Play.waitMs(16);
			ScreenLifecycle s = play.current();
			// A screen is added only when it differs by identity from the last one recorded, so
			// seen holds the transitions.
			if (seen.isEmpty() || seen.get(seen.size() - 1) != s) {
				seen.add(s);
			}
			if (s instanceof game.raiden.ui.EndingScreen) {
				for (Object a : ((BaseScreen) s).stage.c()) {
					phases.add(((b_2) a).getName());
				}
			}
		}
		assertEquals("GameScreen EndingScreen MainMenuScreen", join(seen));
		assertEquals("[imgEnding1, imgLableStory1, imgEnding2, imgLableStory2, imgLableThanks]",
				phases.toString());
		// After the ending, rank is back to 1 both in memory and in .rank, and the title music
		// plays.
		assertEquals(1, Assets.rank);
		assertEquals(1, prefs(".rank").getInt("rank", -1));
		assertEquals("data/audio/music/title.ogg", music());
	}

	@Test
	public void noLivesOpensContinuePopupAfter100FramesAtLevels0And3() throws Exception {
		GameScreen gs = start();
		// One GameScreen serves both levels: the coin brings play back, so the second pass starts
		// from a live game.
		for (byte level : new byte[] { 0, 3 }) {
			Settings.playerLevel = level;
			// The last life is lost. The popup must not be open after 96 steps and must be open
			// after 104.
			gs.player.lives = 1;
			gs.player.health = 0;
			Play.waitMs(16 * 96);
			assertEquals(gs.STATE_PLAY, gs.state);
			Play.waitMs(16 * 8);
			assertEquals(gs.STATE_CONTINUE, gs.state);
			assertSame(gs.continueMenu.mainStage, Play.inputStage());
			play.tap("btnCoin"); // a rewarded video, then the game goes on
			// 3100 ms covers the rewarded video and the return to PLAY.
			Play.waitMs(3100);
			assertEquals(gs.STATE_PLAY, gs.state);
		}
	}

	@Test
	public void noLivesAtOtherLevelsOpensGameOverPopup() throws Exception {
		// The level is set before start, so the game runs at level 2 from the outset.
		Settings.playerLevel = 2;
		GameScreen gs = start();
		gs.player.lives = 1;
		gs.player.health = 0;
		Play.waitMs(16 * 96);
		assertEquals(gs.STATE_PLAY, gs.state);
		Play.waitMs(16 * 8);
		assertEquals(gs.STATE_OVER, gs.state);
		assertSame(gs.gameOverMenu.stage, Play.inputStage());
		play.tap("btnResume"); // try again
		assertEquals("LoadingScreen GameScreen", screens(40));
	}

	/** Starts at the main menu, taps Start and returns the game it leads to. */
	private GameScreen start() {
		play.start();
		fast();
		// 400 ms lets the menu come up before btn2 is tapped.
		Play.waitMs(400);
		play.tap("btn2");
		assertEquals("LoadingScreen GameScreen", screens(40));
		return (GameScreen) play.current();
	}

	/** The frame pace of RaidenGame (27 ms of real sleep) does not matter here. */
	private void fast() {
		((RaidenGame) play.controller.get().getListener()).frameDurationMs = 1;
	}

	/** Brings the boss on (stage events run on exact distances), leaves it hp hits and lets the player's fire kill it. */
	private void killBoss(GameScreen gs, int missed) {
		// paused is cleared before every step so the game keeps moving while the boss is searched
		// for.
		gs.distance = 238;
		for (int i = 0; i < 200; i++) {
			gs.paused = false;
			Play.waitMs(16);
			// Layers 0, 2 and 3 are searched on each step; enemyLayer1 is not searched.
			for (Group layer : new Group[] { Assets.enemyLayer0,
					Assets.enemyLayer2, Assets.enemyLayer3 }) {
				for (Object o : layer.f()) {
					Enemy e = (Enemy) o;
					// A boss counts once it is below y 700 of the 800-unit height; with hp 1 the
					// player's fire can finish it.
					if (e.boss && e.y < 700) {
						e.hp = 1;
						gs.killCount += missed;
						// Waits up to 200 steps for stageCleared, and the assertion then fails if
						// it never came.
						for (int j = 0; j < 200 && !gs.stageCleared; j++) {
							Play.waitMs(16);
						}
						assertTrue(gs.stageCleared);
						return;
					}
				}
			}
		}
		// 200 steps passed with no boss below 700 in any searched layer.
		throw new AssertionError("no boss");
	}

	private void waitFor(String actor, int frames) {
		// Stops as soon as the name appears; otherwise the final check fails with the name as its
		// message.
		for (int i = 0; i < frames && Play.actor(actor) == null; i++) {
			Play.waitMs(16);
		}
		assertNotNull(actor, Play.actor(actor));
	}

	/** Back to the main menu through the pause menu's Quit and the panel's OK. */
	private void toMenu() {
		play.tap("btnPause");
		Play.waitMs(100);
		// Each tap is followed by 100 ms for the next menu to come up, and the 700 ms wait lets
		// the main menu take over.
		play.tap(240, 195);
		Play.waitMs(100);
		play.tap(60, 55);
		Play.waitMs(700);
		assertEquals("MainMenuScreen", play.current().getClass().getSimpleName());
	}

	/** The screens that follow the current one during the given frames. */
	private String screens(int frames) {
		List<Object> seen = new ArrayList<>();
		// The screen at the start is recorded only to compare against and is dropped from the
		// result, so an unchanged screen gives an empty string.
		seen.add(play.current());
		for (int i = 0; i < frames; i++) {
			Play.waitMs(16);
			if (seen.get(seen.size() - 1) != play.current()) {
				seen.add(play.current());
			}
		}
		return join(seen.subList(1, seen.size()));
	}

	private static String join(List<Object> screens) {
		StringBuilder sb = new StringBuilder();
		for (Object s : screens) {
			// Joins simple class names with single spaces, e.g. a LoadingScreen and a GameScreen
			// give 'LoadingScreen GameScreen'.
			sb.append(sb.length() == 0 ? "" : " ").append(s.getClass().getSimpleName());
		}
		return sb.toString();
	}

	private static List<String> names() {
		List<String> names = new ArrayList<>();
		// Lists only the top-level names, and needs a stage that takes input.
		for (Object a : Play.inputStage().c()) {
			names.add(((b_2) a).getName());
		}
		return names;
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** The achievements of a clear that are saved. */
	private static String achievements() {
		List<Integer> won = new ArrayList<>();
		// Only these ids are checked; an unlocked id outside this list never appears.
		for (int i : new int[] { 2, 4, 5, 6, 9, 10, 11, 12 }) {
			if (SaveData.isAchievementUnlocked(i)) {
				won.add(i);
			}
		}
		return won.toString();
	}

	/** The path of the music playing, or null. */
	private static String music() throws Exception {
		// MusicPlayer keeps its Music in a private static field, so get(null) reads it once it is
		// made accessible.
		Field f = game.raiden.util.MusicPlayer.class.getDeclaredField("music");
		f.setAccessible(true);
		com.badlogic.gdx.audio.Music m = (com.badlogic.gdx.audio.Music) f.get(null);
		// Null when no music is loaded, or when it is stopped or paused.
		return m != null && m.isPlaying() ? m.getPath() : null;
	}

	/** The messages on the game's message layer that have their art. */
	private static int messagesShown(GameScreen gs) throws Exception {
		// hud's private messages field holds a Stage. An entry counts only when its private region
		// field is set.
		Field f = MessageManager.class.getDeclaredField("messages");
		f.setAccessible(true);
		Field region = FadeSprite.class.getDeclaredField("region");
		region.setAccessible(true);
		int n = 0;
		for (Object s : ((Stage) f.get(gs.hud)).c()) {
			n += region.get(s) != null ? 1 : 0;
		}
		return n;
	}
}
