package game.raiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 2: the start brings the app to the main menu, and its Start button to the game. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	Play play = new Play();

	@Before
	public void reset() throws Exception {
		// Puts back the statics an earlier test in the same JVM may have changed.
		Statics.reset();
	}

	@Test
	public void launchReachesMenuAndStartReachesGame() throws Exception {
		play.start();
		assertEquals("CopyrightScreen", play.current().getClass().getSimpleName());
		// No frame pace is changed here, so the game runs at its own pace.
		Play.waitMs(4000);
		assertEquals("MainMenuScreen", play.current().getClass().getSimpleName());
		assertNotNull(Play.actor("btn2"));

		play.tap("btn2");
		Play.waitMs(1500);
		assertEquals("GameScreen", play.current().getClass().getSimpleName());
	}
}
