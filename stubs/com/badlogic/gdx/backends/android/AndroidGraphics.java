// Plain stand-in for libGDX (old obfuscated API), written for this project: the Android backend's graphics.
// It owns the game view (a plain View, nothing is drawn) and runs frames on the main looper: the first frame
// creates and resizes the listener, later ones render it. Time comes from the looper clock.
package com.badlogic.gdx.backends.android;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.ApplicationListener;

public class AndroidGraphics extends Graphics {
	/**
	 * Frames come from this fixed delay on the main looper, not from a GLSurfaceView render thread
	 * as in libGDX, so the listener runs on the UI thread.
	 */
	private static final long FRAME_MS = 16;

	AndroidInput input;
	private final AndroidApplication app;
	private final ApplicationListener listener;
	private final View view;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean created;
	private boolean running;
	private boolean destroyed;
	private long lastFrameTime = -1;
	private float deltaTime;
	private long fpsStart;
	private int fpsFrames;
	private int fps;
	private int frameCount;

	private final Runnable loop = new Runnable() {
		public void run() {
			frame();
			if (running) {
				handler.postDelayed(this, FRAME_MS);
			}
		}
	};

	private final Runnable once = new Runnable() {
		public void run() {
			frame();
		}
	};

	AndroidGraphics(AndroidApplication app, ApplicationListener listener) {
		this.app = app;
		this.listener = listener;
		view = new View(app);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
	}

	/** The game view: it takes the MotionEvents and KeyEvents. */
	public View getView() {
		return view;
	}

	/** Frames run so far, the creating one included. */
	public int getFrameCount() {
		return frameCount;
	}

	/** Runs one frame on the main looper (posted there when called from another thread). */
	public void onDrawFrame(Object gl) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			frame();
		} else {
			handler.post(once);
		}
	}

	@Override
	public int getWidth() {
		return view.getWidth() > 0 ? view.getWidth() : app.getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	public int getHeight() {
		return view.getHeight() > 0 ? view.getHeight() : app.getResources().getDisplayMetrics().heightPixels;
	}

	@Override
	public float getDeltaTime() {
		return deltaTime;
	}

	@Override
	public int getFramesPerSecond() {
		return fps;
	}

	void resume() {
		if (created) {
			listener.resume();
		}
		lastFrameTime = -1;
		running = true;
		handler.removeCallbacks(loop);
		handler.post(loop);
	}

	void pause() {
		running = false;
		handler.removeCallbacks(loop);
		if (created) {
			listener.pause();
		}
	}

	void destroy() {
		running = false;
		handler.removeCallbacks(loop);
		destroyed = true;
		if (created) {
			listener.dispose();
		}
	}

	private void frame() {
		if (destroyed) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		deltaTime = lastFrameTime < 0 ? 0 : (now - lastFrameTime) / 1000f;
		lastFrameTime = now;
		if (now - fpsStart >= 1000) {
			fps = fpsFrames;
			fpsFrames = 0;
			fpsStart = now;
		}
		fpsFrames++;
		frameCount++;
		if (!created) {
			listener.create();
			created = true;
			listener.resize(getWidth(), getHeight());
		} else {
			listener.render();
			input.frameDone();
		}
	}
}
