// Stand-in for the support library's android.support.v4.app.ActivityCompat (permission calls only):
// hands on to the platform's own Activity calls (API 23+; RaidenAndroid calls them only there).
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

	public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
		return activity.shouldShowRequestPermissionRationale(permission);
	}

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
