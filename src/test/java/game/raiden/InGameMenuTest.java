/*
 * Checks the in-game menus by driving the real app through Play: taps by actor name or screen
 * point, the back key, lifecycle runs and frame stepping with waitMs. Each test starts a game from
 * the main menu with startGame, optionally ends it with die, and then walks the pause panel, the
 * continue and game-over popups or the store. It checks three kinds of result: game state and
 * score fields, values read by reflection (the music object, the numbers a NumberActor draws), and
 * what lands in the ".config", ".score" and ".props" preferences. Tests also set statics such as
 * Settings, ItemStorage.coinCount and the AdHolder slots directly, so reset must run first.
 */
package game.raiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.audio.Music;
import com.umeng.analytics.MobclickAgent;

import game.raiden.util.MusicPlayer;

import java.lang.reflect.Field;

import obvetec.main.ch.smsypy.ad.AdHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 9: the pause menu, the continue and game-over popups and the in-game store. */
@RunWith(RobolectricTestRunner.class)
public class InGameMenuTest {
	Play play = new Play();

	@Before
	public void reset() throws Exception {
		// Runs before every test because the tests write static fields directly, and those would
		// otherwise carry over into the next test.
		Statics.reset();
	}

	/** From the main menu at the given player level, Start begins the tutorial. */
	private GameScreen startGame(int level) {
		// Difficulty 0 opens the main menu at once, so 500 ms only covers its fade-in. btn2 is
		// Start, and 1500 ms lets the loading screen hand over to the GameScreen.
		Settings.difficulty = 0;
		Settings.playerLevel = (byte) level;
		play.start();
		Play.waitMs(500);
		play.tap("btn2");
		Play.waitMs(1500);
		return (GameScreen) play.current();
	}

	/** The last life is lost; the end popup opens 100 frames later. */
	private static void die(GameScreen game) {
		game.player.lives = 1;
		game.player.health = 0;
		game.player.setAlive(false);
		// At 16 ms a frame, 100 frames take 1600 ms, so 1800 ms leaves a margin of about a dozen
		// frames before the popup is checked.
		Play.waitMs(1800);
	}

	/** The HUD's pause button (the tutorial's skip button has the same name). */
	private void tapPause() {
		// The button is tapped by screen point, not by name, because a lookup by name could hit
		// the tutorial's skip button.
		play.tap(431, 763);
	}

	private static Music music() throws Exception {
		// The field is private and static, so it is read by reflection with a null receiver.
		Field f = MusicPlayer.class.getDeclaredField("music");
		f.setAccessible(true);
		return (Music) f.get(null);
	}

	/** The number a NumberActor of the stage that takes the touches draws. */
	private static int shown(String name) throws Exception {
		Field f = NumberActor.class.getDeclaredField("value");
		f.setAccessible(true);
		// Play.actor searches the stage that takes touches, so this works only while the panel
		// holding that number is the input stage.
		return f.getInt(Play.actor(name));
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	private static int adsShown() {
		int n = 0;
		for (String e : MobclickAgent.events) {
			// Each analytics event whose name starts with fb_top counts as one ad shown. Tests
			// compare the count before and after a tap, so events logged earlier don't matter.
			n += e.startsWith("fb_top") ? 1 : 0;
		}
		return n;
	}

	private void assertMainMenu() {
		// The wait covers the screen transition before the class name is checked.
		Play.waitMs(600);
		assertEquals("MainMenuScreen", play.current().getClass().getSimpleName());
	}

	@Test
	public void pauseButtonBackAndLeavingPauseTheGameAndResumeGivesItBack() throws Exception {
		GameScreen game = startGame(0);
		assertTrue(music().isPlaying());
		tapPause();
		assertEquals(game.STATE_PAUSE, game.state);
		assertNotNull(Play.actor("btnResume"));
		assertFalse(music().isPlaying());
		int distance = game.distance;
		// While paused, distance stays frozen over 200 ms, which shows the game loop is halted and
		// not just hidden.
		Play.waitMs(200);
		assertEquals(distance, game.distance);

		play.tap("btnResume");
		assertEquals(game.STATE_PLAY, game.state);
		// Resuming hands touches back from the pause panel's stage to the game stage.
		assertSame(game.stage, Play.inputStage());
		assertTrue(music().isPlaying());
		Play.waitMs(200);
		assertTrue(game.distance > distance);

		play.back();
		assertEquals(game.STATE_PAUSE, game.state);
		assertNotNull(Play.actor("btnResume"));
		play.tap("btnResume");
		// A lifecycle pause and resume after the game has resumed leaves it paused with the panel
		// showing; it does not continue on its own.
		play.run("pause");
		play.run("resume");
		assertEquals(game.STATE_PAUSE, game.state);
		assertNotNull(Play.actor("btnResume"));
	}

	@Test
	public void optionsPanelSavesItsSettingsOnCloseAndBack() throws Exception {
		startGame(0);
		tapPause();
		play.tap("btnOption");
		play.tap("controlAcc");
		play.tap("VibrateOff");
		play.tap("particleOff");
		// Dragging the volume slider is expected to give about 0.83, both in the saved config and
		// on the playing music.
		play.drag(100, 590, 340, 590);
		play.tap("btnCancel");
		assertNotNull(Play.actor("btnResume"));
		SharedPreferences config = prefs(".config");
		assertEquals(1, config.getInt("control", -1));
		assertFalse(config.getBoolean("vibrate", true));
		assertFalse(config.getBoolean("Particle", true));
		assertEquals(0.83f, config.getFloat("volume", 1), 0.01f);
		assertEquals(0.83f, music().getVolume(), 0.01f);

		play.tap("btnOption");
		play.tap("controlTouch");
		// Back saves too, so switching to touch control writes 0 without pressing Cancel.
		play.back();
		assertNotNull(Play.actor("btnResume"));
		assertEquals(0, prefs(".config").getInt("control", -1));
	}

	@Test
	public void helpPagesThroughAndClosesAndBackClosesIt() throws Exception {
		startGame(0);
		tapPause();
		play.tap("btnHelp");
		// Child 0 of the input stage is the current help page, so a different object there after
		// Cancel means the page turned.
		Object page = Play.inputStage().c().get(0);
		play.tap("btnCancel");
		assertNotSame(page, Play.inputStage().c().get(0));
		assertNull(Play.actor("btnResume"));
		play.tap("btnCancel");
		// On the last page the stage holds three children and the pause panel is still hidden. The
		// third Cancel returns to the pause panel.
		assertEquals(3, Play.inputStage().c().size());
		assertNull(Play.actor("btnResume"));
		play.tap("btnCancel");
		assertNotNull(Play.actor("btnResume"));

		play.tap("btnHelp");
		play.back();
		assertNotNull(Play.actor("btnResume"));
	}

	@Test
	public void retrySavesAHigherScoreAndRestartsTheStage() throws Exception {
		GameScreen game = startGame(0);
		game.score = 500;
		tapPause();
		// This point is expected to be the pause panel's retry entry. After 1500 ms a new
		// GameScreen with score 0 has the input, and 500 has been saved as the high score.
		play.tap(240, 285);
		Play.waitMs(1500);
		GameScreen again = (GameScreen) play.current();
		assertNotSame(game, again);
		assertEquals(0, again.score);
		assertSame(again.stage, Play.inputStage());
		assertEquals(500, prefs(".score").getInt("score", -1));
	}

	@Test
	public void quitAsksCancelReturnsToPauseOkOrBackReturnsToMainMenuSavingScore() throws Exception {
		GameScreen game = startGame(0);
		game.score = 700;
		tapPause();
		// This point opens the quit confirmation. On it, 420,55 is Cancel and 60,55 is OK, the
		// same points as on the main menu's quit screen.
		play.tap(240, 195);
		assertNull(Play.actor("btnResume"));
		play.tap(420, 55);
		assertNotNull(Play.actor("btnResume"));
		assertEquals(game.STATE_PAUSE, game.state);
		play.back();
		assertNull(Play.actor("btnResume"));
		play.tap(60, 55);
		assertMainMenu();
		assertEquals(700, prefs(".score").getInt("score", -1));
		// Quitting switches the music back to the title track.
		assertTrue(music().getPath().endsWith(Assets.titleMusicFile));
	}

	@Test
	public void backOnTheQuitPanelQuits() throws Exception {
		GameScreen game = startGame(0);
		game.score = 40;
		// Back moves one step at a time: from play to the pause panel, from pause to the quit
		// panel, and from the quit panel out to the main menu with the score saved.
		play.back();
		assertNotNull(Play.actor("btnResume"));
		play.back();
		assertNull(Play.actor("btnResume"));
		assertEquals(game.STATE_PAUSE, game.state);
		play.back();
		assertMainMenu();
		assertEquals(40, prefs(".score").getInt("score", -1));
	}

	@Test
	public void continueCoinShowsOneAdAndRevivesThreeSecondsLater() throws Exception {
		// At player levels 0 and 3, losing the last life opens the continue popup. At level 4 it
		// goes straight to game over, as the later tests show.
		GameScreen game = startGame(3);
		die(game);
		assertEquals(game.STATE_CONTINUE, game.state);
		// Back on the continue popup leaves it open.
		play.back();
		assertNotNull(Play.actor("btnCoin"));
		int ads = adsShown();
		play.tap("btnCoin");
		assertEquals(ads + 1, adsShown());
		// The revive lands between 2900 and 3100 ms after the tap. Lives go from the 1 that die
		// left to 4 at this level, and the player is shown before isAlive turns true about 100 ms
		// later.
		Play.waitMs(2900);
		assertEquals(game.STATE_CONTINUE, game.state);
		Play.waitMs(200);
		assertEquals(game.STATE_PLAY, game.state);
		assertEquals(4, game.player.lives, 0);
		assertTrue(game.player.isVisible());
		assertSame(game.stage, Play.inputStage());
		Play.waitMs(100);
		assertTrue(game.player.isAlive());
	}

	@Test
	public void continueWithNoAdLoadedSaysSoAndOpensGameOver() throws Exception {
		GameScreen game = startGame(0);
		die(game);
		// Emptying all six rewarded slots makes showing fail at once. While online this gives the
		// not-loaded toast and falls through to game over, whose btnOption is its quit entry.
		AdHolder.rewardedVideo1 = AdHolder.rewardedVideo2 = AdHolder.rewardedVideo3 = null;
		AdHolder.rewardedVideo4 = AdHolder.rewardedVideo5 = AdHolder.rewardedVideo6 = null;
		play.tap("btnCoin");
		Play.waitMs(50);
		assertEquals("ad not loaded!", ShadowToast.getTextOfLatestToast());
		assertEquals(game.STATE_OVER, game.state);
		assertNotNull(Play.actor("btnOption"));
		assertTrue(music().getPath().endsWith("gameover.ogg"));
	}

	@Test
	public void continueOfflineSaysSoAndTheGameOverQuitPopupOkQuits() throws Exception {
		GameScreen game = startGame(0);
		die(game);
		game.score = 60;
		AdHolder.rewardedVideo1 = AdHolder.rewardedVideo2 = AdHolder.rewardedVideo3 = null;
		AdHolder.rewardedVideo4 = AdHolder.rewardedVideo5 = AdHolder.rewardedVideo6 = null;
		// Offline with empty slots, the network toast replaces the not-loaded one. Either way the
		// game ends in STATE_OVER.
		Play.network(false);
		play.tap("btnCoin");
		Play.waitMs(50);
		assertEquals("Please open the network to ensure the continuation of the game!",
				ShadowToast.getTextOfLatestToast());
		assertEquals(game.STATE_OVER, game.state);
		play.tap("btnOption");
		play.tap(60, 55);
		assertMainMenu();
		assertEquals(60, prefs(".score").getInt("score", -1));
	}

	@Test
	public void gameOverPopupPlaysItsMusicSavesTheScoreAndRetryRestarts() throws Exception {
		GameScreen game = startGame(4);
		game.score = 400;
		die(game);
		assertEquals(game.STATE_OVER, game.state);
		assertTrue(music().getPath().endsWith("gameover.ogg"));
		assertTrue(music().isPlaying());
		// The score is saved as soon as the game-over popup opens.
		assertEquals(game.score, prefs(".score").getInt("score", -1));
		play.run("pause");
		play.run("resume");
		assertEquals(game.STATE_OVER, game.state);

		// The score is raised after the popup opened, so the 900 saved on retry proves retry saves
		// again. btnResume is the popup's retry.
		game.score = 900;
		play.tap("btnResume");
		Play.waitMs(1500);
		GameScreen again = (GameScreen) play.current();
		assertNotSame(game, again);
		assertSame(again.stage, Play.inputStage());
		assertEquals(900, prefs(".score").getInt("score", -1));
	}

	@Test
	public void gameOverQuitPopupCancelsBackAndBackQuits() throws Exception {
		GameScreen game = startGame(4);
		die(game);
		play.tap("btnOption");
		// btnOption opens the quit popup, which hides the game-over buttons until Cancel at 420,55
		// brings them back.
		assertNull(Play.actor("btnOption"));
		play.tap(420, 55);
		assertNotNull(Play.actor("btnOption"));
		play.back();
		assertNull(Play.actor("btnOption"));
		assertEquals(game.STATE_OVER, game.state);
		play.back();
		assertMainMenu();
	}

	@Test
	public void storeBuysWithEnoughCoinsElseSaysNotEnoughAndClosesToTheGame() throws Exception {
		GameScreen game = startGame(3);
		// Worked numbers: starting at quantity 1, two plus taps make 3 and a total of 6, so a
		// shield costs 2. One minus gives 2 for 4, and paying that out of 5 coins leaves shiledNum
		// 2 and coinNum 1.
		ItemStorage.coinCount = 5;
		play.tap("btnStore");
		assertEquals(game.STATE_STORE, game.state);
		int distance = game.distance;
		play.tap("btnShiled");
		play.tap("btnPlus");
		play.tap("btnPlus");
		Play.waitMs(20);
		assertEquals(3, shown("numQuantity"));
		assertEquals(6, shown("numTotal"));
		play.tap("btnMinus");
		Play.waitMs(20);
		assertEquals(2, shown("numQuantity"));
		assertEquals(4, shown("numTotal"));
		play.tap("btnok");
		assertNotNull(Play.actor("btnShiled"));
		SharedPreferences props = prefs(".props");
		assertEquals(2, props.getInt("shiledNum", -1));
		assertEquals(1, props.getInt("coinNum", -1));

		// The bomb at quantity 2 costs more than the 1 coin left, so ok opens the not-enough
		// window (imgWindow) instead of buying. Its Cancel returns to the bomb panel with the
		// quantity kept and nothing bought.
		play.tap("btnBomb");
		play.tap("btnPlus");
		play.tap("btnok");
		assertNull(Play.actor("btnPlus"));
		assertNotNull(Play.actor("imgWindow"));
		play.tap("btnCancel");
		Play.waitMs(20);
		assertEquals(2, shown("numQuantity"));
		assertEquals(0, prefs(".props").getInt("bombNum", -1));
		// Lowercase btncancel closes the item panel. The game stays halted in the store, so
		// distance is unchanged.
		play.tap("btncancel");
		Play.waitMs(20);
		assertEquals(distance, game.distance);

		// btnCancel on the item list closes the store. btnShield, spelled differently from the
		// store's btnShiled, is then the game's own button.
		play.tap("btnCancel");
		assertEquals(game.STATE_PLAY, game.state);
		assertSame(game.stage, Play.inputStage());
		assertNotNull(Play.actor("btnShield"));
		Play.waitMs(200);
		assertTrue(game.distance > distance);
	}

	@Test
	public void getCoinsGrantsTwentyForAWatchedAdAndBackClosesTheStore() throws Exception {
		GameScreen game = startGame(3);
		play.tap("btnStore");
		play.tap("btnGetcoin");
		int ads = adsShown();
		// One watched ad grants 20 coins and returns to the item list. Closing the coin panel
		// grants none.
		play.tap("btnWatchAd");
		assertEquals(ads + 1, adsShown());
		Play.waitMs(20);
		assertNotNull(Play.actor("btnShiled"));
		assertEquals(20, ItemStorage.coinCount);
		assertEquals(20, prefs(".props").getInt("coinNum", -1));
		play.tap("btnGetcoin");
		play.tap("btnClose");
		Play.waitMs(20);
		assertNotNull(Play.actor("btnShiled"));
		assertEquals(20, ItemStorage.coinCount);

		play.tap("btnTimewarp");
		// Back with an item panel open closes the whole store, not just the panel.
		play.back();
		assertEquals(game.STATE_PLAY, game.state);
		assertSame(game.stage, Play.inputStage());
	}

	@Test
	public void coinPopupPurchaseDialogRevivesOrReturnsToThePopup() throws Exception {
		GameScreen game = startGame(0);
		die(game);
		// This forces the continue popup's coin store. Close returns to the continue popup.
		// Watching an ad there revives within 20 ms, not after the 3 s of the coin path, with 3
		// lives at level 0.
		game.continueMenu.setState(game.continueMenu.stateStore);
		play.tap("btnClose");
		Play.waitMs(20);
		assertNotNull(Play.actor("btnCoin"));
		assertEquals(game.STATE_CONTINUE, game.state);

		game.continueMenu.setState(game.continueMenu.stateStore);
		play.tap("btnWatchAd");
		Play.waitMs(20);
		assertEquals(game.STATE_PLAY, game.state);
		assertEquals(3, game.player.lives, 0);
		assertSame(game.stage, Play.inputStage());
	}

	@Test
	public void scoreIsSavedOnlyWhenHigher() throws Exception {
		// A stored 1000 stays, because the game-over score of 10 and the pause-retry score of 20
		// are both lower.
		prefs(".score").edit().putInt("score", 1000).commit();
		GameScreen game = startGame(4);
		game.score = 10;
		die(game);
		play.tap("btnResume");
		Play.waitMs(1500);
		game = (GameScreen) play.current();
		game.score = 20;
		tapPause();
		play.tap(240, 285);
		Play.waitMs(1500);
		assertEquals(1000, prefs(".score").getInt("score", -1));
	}

	@Test
	public void storeQuantityStaysWithin1And9999AndExactCoinsPay() throws Exception {
		startGame(3);
		// Minus at quantity 1 stays at 1, and 9999 plus taps stop at 9999. A total of 9999 means a
		// time warp costs 1, so exactly 9999 coins buys them all and leaves 0.
		ItemStorage.coinCount = 9999;
		play.tap("btnStore");
		play.tap("btnTimewarp");
		play.tap("btnMinus");
		Play.waitMs(20);
		assertEquals(1, shown("numQuantity"));
		for (int i = 0; i < 9999; i++) {
			play.tap("btnPlus");
		}
		Play.waitMs(20);
		assertEquals(9999, shown("numQuantity"));
		assertEquals(9999, shown("numTotal"));
		play.tap("btnok");
		assertEquals(9999, prefs(".props").getInt("bombTimeNum", -1));
		assertEquals(0, prefs(".props").getInt("coinNum", -1));
	}
}
