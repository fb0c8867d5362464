/*
 * Stores the application context in a static field when the process starts, so code without an
 * activity can reach it through getInstance; onCreate sets it once per process.
 */
package game.raiden.ui.store;

import android.app.Application;
import android.content.Context;

/**
 * The application. Its context serves the ads, analytics and toasts that have no activity at hand.
 */
public class App extends Application {
	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	/**
	 * Returns the application context; null until onCreate has run.
	 */
	public static Context getInstance() {
		return context;
	}
}
