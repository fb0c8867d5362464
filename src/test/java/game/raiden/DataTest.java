/*
 * Robolectric tests that boot the game through Play and go through every stage rank and every
 * main-menu screen. The stage test sets frameDurationMs to 1 so that each wait covers many frames.
 * For each rank it then checks that StageData's roles are cached, steps the stage while clearing
 * the pause, and looks for a boss in the enemy layers. It then opens the next rank through the
 * pause menu.
 */
package game.raiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;

import game.raiden.script.StageData;
import game.raiden.world.actor.Enemy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 5: every stage and screen finds its files (a missing one throws out of the frame). */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
	Play play = new Play();

	@Before
	public void reset() throws Exception {
		Statics.reset();
		Settings.difficulty = 0;
	}

	@Test
	public void everyStageOpensAndRunsToItsBoss() throws Exception {
		play.start();
		((RaidenGame) play.controller.get().getListener()).frameDurationMs = 1;
		Play.waitMs(400);
		// On a first start, Start leads to rank 0.
		play.tap("btn2"); // first start: the tutorial
		for (byte rank = 0; rank <= Assets.maxRank; rank++) {
			Play.waitMs(700);
			GameScreen gs = (GameScreen) play.current();
			assertEquals(rank, Assets.rank);
			for (String name : StageData.names) {
				assertTrue(rank + " " + name, Assets.enemyCache.containsKey(name));
			}
			// every stage event in turn, the messages' pauses cut short
			boolean boss = false;
			// There are at most 600 steps per rank. The loop also ends when the screen changes or
			// the distance reaches 250.
			for (int i = 0; i < 600 && play.current() == gs && gs.distance < 250; i++) {
				gs.paused = false;
				Play.waitMs(16);
				for (Group layer : new Group[] {
						Assets.enemyLayer0, Assets.enemyLayer2, Assets.enemyLayer3 }) {
					for (Object e : layer.f()) {
						boss |= ((Enemy) e).boss;
					}
				}
			}
			// Rank 0 needs no boss.
			assertTrue("boss of stage " + rank, rank == 0 || boss);
			if (rank > 0 && rank < Assets.maxRank) {
				// the pause menu's Retry opens the next rank
				Assets.rank = (byte) (rank + 1);
				play.tap("btnPause");
				Play.waitMs(100);
				play.tap(240, 285);
			}
		}
	}

	@Test
	public void everyMenuScreenOpens() throws Exception {
		Settings.difficulty = 2;
		play.start();
		assertEquals("LogoScreen", play.current().getClass().getSimpleName());
		Play.waitMs(6000); // the splash screens count real time
		assertEquals("MainMenuScreen", play.current().getClass().getSimpleName());
		((RaidenGame) play.controller.get().getListener()).frameDurationMs = 1;
		String[][] screens = { { "btn3", "SettingsScreen" }, { "btn4", "AchievementScreen" },
				{ "btn5", "ConfirmScreen" }, { "btn6", "QuitScreen" } };
		for (String[] s : screens) {
			play.tap(s[0]);
			Play.waitMs(800);
			assertEquals(s[1], play.current().getClass().getSimpleName());
			// Every screen must leave Play.inputStage().c() non-empty.
			assertFalse(s[1], Play.inputStage().c().isEmpty());
			if (s[1].equals("QuitScreen")) {
				play.tap(420, 55); // Cancel
			} else {
				play.back();
			}
			Play.waitMs(800);
			assertEquals("MainMenuScreen", play.current().getClass().getSimpleName());
		}
	}
}
