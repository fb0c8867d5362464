// Plain stand-in for libGDX (old obfuscated API), written for this project: the Android backend's activity.
// initialize puts the game view in the activity, sets Gdx/e and runs the listener's frames on the main looper
// while the activity is resumed; pause, resume and dispose follow the activity.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.WindowManager;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.GL;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.a_2;
import com.badlogic.gdx.b_2;
import com.badlogic.gdx.e;
import com.badlogic.gdx.k;

public class AndroidApplication extends Activity {
	public AndroidGraphics graphics;
	private AndroidInput input;
	private b_2 listener;

	public void initialize(b_2 listener, boolean useGL20) {
		this.listener = listener;
		graphics = new AndroidGraphics(this, listener);
		input = new AndroidInput(this, graphics.getView());
		graphics.input = input;
		a_2 app = new a_2() {
			public void log(String tag, String message) {
				Log.i(tag, message);
			}

			public k a(String name) {
				return new k(getSharedPreferences(name, Context.MODE_PRIVATE));
			}

			public a_3 b() {
				return a_3.Android;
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
		e.a = app;
		e.b = graphics;
		e.c = audio;
		e.d = input;
		e.e = files;
		e.f = gl;

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(graphics.getView());
		graphics.getView().requestFocus();
	}

	public b_2 getListener() {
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
