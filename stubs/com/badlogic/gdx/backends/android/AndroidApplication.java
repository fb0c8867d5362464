// Plain stand-in for libGDX (old obfuscated API), written for this project: the Android backend's activity.
// initialize puts the game view in the activity, sets Gdx and runs the listener's frames on the main looper
// while the activity is resumed; pause, resume and dispose follow the activity.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.WindowManager;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.GL;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class AndroidApplication extends Activity {
	public AndroidGraphics graphics;
	private AndroidInput input;
	private ApplicationListener listener;

	/**
	 * useGL20 is ignored; libGDX asks for an OpenGL ES 2.0 surface when it is true and the device
	 * supports it.
	 */
	public void initialize(ApplicationListener listener, boolean useGL20) {
		this.listener = listener;
		graphics = new AndroidGraphics(this, listener);
		input = new AndroidInput(this, graphics.getView());
		graphics.input = input;
		Application app = new Application() {
			public void log(String tag, String message) {
				Log.i(tag, message);
			}

			public Preferences getPreferences(String name) {
				return new Preferences(getSharedPreferences(name, Context.MODE_PRIVATE));
			}

			public ApplicationType getType() {
				return ApplicationType.Android;
			}
		};
		Audio audio = new Audio();
		Files files = new Files(getAssets());
		GL gl = new GL();
		Gdx.app = app;
		Gdx.graphics = graphics;
		Gdx.audio = audio;
		Gdx.input = input;
		Gdx.files = files;
		Gdx.gl = gl;

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(graphics.getView());
		graphics.getView().requestFocus();
	}

	public ApplicationListener getListener() {
		return listener;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (graphics != null) {
			input.registerSensor();
			graphics.resume();
		}
	}

	@Override
	protected void onPause() {
		if (graphics != null) {
			graphics.pause();
			input.unregisterSensor();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (graphics != null) {
			graphics.destroy();
		}
		super.onDestroy();
	}
}
