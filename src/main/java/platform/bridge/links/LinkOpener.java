/*
 * Hands a url to whichever Android activity handles a view intent, started from the App instance.
 */
package platform.bridge.links;

import android.content.Intent;
import android.net.Uri;

import game.raiden.ui.store.App;

/**
 * Opens links outside the game.
 */
public class LinkOpener {

	/**
	 * Starts a view intent for the url from the application context, so it needs a new task.
	 */
	public static void openUrl(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		App.getInstance().startActivity(intent);
	}
}
