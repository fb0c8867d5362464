/*
 * Robolectric tests of the Android activity around the game. They cover the progress dialog and
 * startup toast, pause and resume reaching the analytics counters and the render loop, and
 * activity results. They also cover the paid offer that opens at a set stage and distance, and
 * iapListener.bindManager. Billing.payNextOrder lets the next Buy tap succeed. Without it, the tap
 * leaves the game unpaid.
 */
package game.raiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import billing.core.Billing;
import billing.core.state.ActivityResultState;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import obvetec.main.ch.smsypy.RaidenAndroid;
import obvetec.main.ch.smsypy.ad.AdHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 10: the Android host: start, lifecycle, activity results, activation offer, IapListener. */
@RunWith(RobolectricTestRunner.class)
public class HostTest {
	Play play = new Play();

	@Before
	public void reset() throws Exception {
		Statics.reset();
		MobclickAgent.reset();
		UMConfigure.reset();
		Settings.difficulty = 0;
	}

	@Test
	public void startShowsProgressUntilInitMessage() {
		play.start();
		Dialog dialog = ShadowDialog.getShownDialogs().get(0);
		assertTrue(dialog instanceof ProgressDialog);
		assertEquals("hold on...", shadowOf((ProgressDialog) dialog).getMessage().toString());
		// By the time start returns, the dialog has been shown and closed again.
		assertFalse(dialog.isShowing());
		assertEquals("Initialization:success", ShadowToast.getTextOfLatestToast());
		assertTrue(UMConfigure.initialized);
		assertNotNull(AdHolder.interstitialAd);
		Context app = RuntimeEnvironment.getApplication();
		assertEquals(app.getApplicationContext(), game.raiden.ui.store.App.getInstance());
	}

	@Test
	public void pauseOpensPauseMenuAndDrawsOneMoreFrame() throws Exception {
		RaidenAndroid activity = play.start();
		Play.waitMs(500);
		play.tap("btn2");
		Play.waitMs(1500);
		GameScreen game = (GameScreen) play.current();
		assertEquals(game.STATE_PLAY, game.state);

		play.run("pause");
		assertEquals(game.STATE_PAUSE, game.state);
		assertNotNull(Play.actor("btnResume"));
		assertEquals(1, MobclickAgent.pauseCount);
		// While paused, exactly one more frame is drawn, even after 400 ms and idling the main
		// looper.
		int frames = activity.graphics.getFrameCount();
		Thread.sleep(400);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(frames + 1, activity.graphics.getFrameCount());

		int resumes = MobclickAgent.resumeCount;
		play.run("resume");
		Play.waitMs(100);
		assertEquals(resumes + 1, MobclickAgent.resumeCount);
		// After resume, frames flow again: more than two past the paused count.
		assertTrue(activity.graphics.getFrameCount() > frames + 2);
	}

	@Test
	public void anyActivityResultSetsFlag() {
		RaidenAndroid activity = play.start();
		// The flag is cleared first, so the assertion shows that this cancelled result with no
		// data set it.
		ActivityResultState.resultFlag = 0;
		Intent request = new Intent(Intent.ACTION_VIEW);
		activity.startActivityForResult(request, 7);
		shadowOf(activity).receiveResult(request, android.app.Activity.RESULT_CANCELED, null);
		assertEquals(1, ActivityResultState.resultFlag);
	}

	/** As player level 1, taps Start for stage giftAt[0], before distance short of giftAt[1]. */
	private void startBeforeOffer(int before) {
		Settings.playerLevel = 1;
		Settings.firstStart = false;
		// currentStage is set to giftAt[1] minus before, so the offer comes shortly after the
		// start.
		Settings.stageCount = Settings.giftAt[0];
		Settings.currentStage = Settings.giftAt[1] - before;
		play.start();
		Play.waitMs(500);
		play.tap("btn2");
	}

	/** Starts the offer's stage a few frames before its distance; the offer opens. */
	private GameScreen openOffer() {
		startBeforeOffer(10);
		Play.waitMs(1500);
		GameScreen game = (GameScreen) play.current();
		assertEquals(game.STATE_GIFT, game.state);
		assertNotNull(Play.actor("btnBuy"));
		return game;
	}

	@Test
	public void offerStaysUnpaidAndOnlyPaidOrderActivates() {
		GameScreen game = openOffer();
		int distance = game.distance;
		// An unpaid tap keeps the game held: distance unchanged, the button still up, and nothing
		// activated.
		play.tap("btnBuy");
		Play.waitMs(200);
		assertEquals(distance, game.distance);
		assertNotNull(Play.actor("btnBuy"));
		assertFalse(Settings.activated);

		Billing.payNextOrder();
		play.tap("btnBuy");
		Play.waitMs(200);
		assertTrue(Settings.activated);
		Context app = RuntimeEnvironment.getApplication();
		assertTrue(app.getSharedPreferences(SaveData.activationSuffix, Context.MODE_PRIVATE).getBoolean("activation", false));
		assertEquals(game.STATE_PLAY, game.state);
		assertNull(Play.actor("btnBuy"));
		assertTrue(game.distance > distance);
	}

	@Test
	public void paidOfferOpenedDuringATimeWarpStaysClosed() {
		Context app = RuntimeEnvironment.getApplication();
		// One saved time warp, so btnTime appears. The warp starts before the offer opens.
		app.getSharedPreferences(".props", Context.MODE_PRIVATE).edit().putInt("bombTimeNum", 1).commit();
		startBeforeOffer(20);
		for (int i = 0; i < 200 && Play.actor("btnTime") == null; i++) {
			Play.waitMs(16);
		}
		play.tap("btnTime");
		GameScreen game = (GameScreen) play.current();
		for (int i = 0; i < 200 && game.state != game.STATE_GIFT; i++) {
			Play.waitMs(16);
		}
		assertTrue(game.timeWarpActive);
		Billing.payNextOrder();
		play.tap("btnBuy");
		// activated is set by the tap itself, before any frame runs.
		assertTrue(Settings.activated);
		Play.waitMs(200);
		// Even when opened during a time warp, the paid offer closes and play resumes.
		assertEquals(game.STATE_PLAY, game.state);
		assertNull(Play.actor("btnBuy"));
	}

	@Test
	public void backLeavesOfferForMainMenu() {
		openOffer();
		// Back from the offer goes to the main menu and leaves the game not activated.
		play.back();
		Play.waitMs(1500);
		assertEquals("MainMenuScreen", play.current().getClass().getSimpleName());
		assertFalse(Settings.activated);
	}

	@Test
	public void bindManagerTicksManager() {
		play.start();
		final int[] ticks = { 0 };
		RaidenAndroid.iapListener.bindManager(new Tickable() {
			public void tick() {
				ticks[0]++;
			}
		});
		// bindManager calls the Tickable's tick once, before returning.
		assertEquals(1, ticks[0]);
	}
}
