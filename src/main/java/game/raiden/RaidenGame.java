/*
 * Owns one current screen and forwards each lifecycle call to it. create picks the first screen
 * from Settings.difficulty, and setScreen swaps screens. render updates and then draws the screen
 * before sleeping to pace frames. pause and resume also report to the analytics agent.
 */
package game.raiden;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.umeng.analytics.MobclickAgent;

import game.raiden.ui.CopyrightScreen;
import game.raiden.ui.LogoScreen;
import game.raiden.ui.achievement.MainMenuScreen;

import obvetec.main.ch.smsypy.RaidenAndroid;

public abstract class RaidenGame implements ApplicationListener {
	public static int frameCount = 0;
	ScreenLifecycle screen;
	/**
	 * Integer division gives 27 ms per frame, roughly 37 frames per second.
	 */
	long frameDurationMs = 1000 / 37;

	/**
	 * The old screen is paused and hidden before it is replaced. The new one gets finish (if not
	 * yet finished) and show.
	 */
	public void setScreen(ScreenLifecycle screen) {
		// Needs a current screen, so create must have run before the first swap.
		this.screen.pause();
		this.screen.hide();
		this.screen = screen;
		if (!this.screen.isFinished()) {
			this.screen.finish();
		}
		this.screen.show();
	}

	@Override
	public void create() {
		switch (Settings.difficulty) {
		case 0:
			screen = new MainMenuScreen(this);
			break;
		case 1:
			screen = new CopyrightScreen(this);
			break;
		case 2:
			screen = new LogoScreen(this);
			break;
		default:
			screen = new LogoScreen(this);
			break;
		}
		if (!screen.isFinished()) {
			screen.finish();
		}
		screen.show();
	}

	@Override
	public void resume() {
		MobclickAgent.onResume(RaidenAndroid.activity);
		screen.resume();
	}

	@Override
	public void render() {
		long startTime = System.currentTimeMillis();
		screen.update(Gdx.graphics.getDeltaTime());
		screen.render(Gdx.graphics.getDeltaTime());
		frameCount++;
		long frameDuration = System.currentTimeMillis() - startTime;
		long sleepTime = frameDurationMs - frameDuration;
		// A late frame still sleeps 1 ms: a 40 ms frame gives 27 - 40 = -13, which is clamped to
		// 1.
		if (sleepTime < 1) {
			sleepTime = 1;
		}
		// Slow down the game so that it can't iterate too quickly.
		if (sleepTime > 0) {
			try {
				Thread.sleep(sleepTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void resize(int width, int height) {
		screen.resize(width, height);
	}

	@Override
	public void pause() {
		screen.pause();
		MobclickAgent.onPause(RaidenAndroid.activity);
	}

	@Override
	public void dispose() {
		screen.hide();
	}
}
