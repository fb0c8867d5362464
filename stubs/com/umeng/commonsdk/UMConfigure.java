// Stand-in for Umeng's SDK setup (com.umeng.commonsdk.UMConfigure): init is logged and remembered in
// the public statics below for tests to read.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
	public static final int DEVICE_TYPE_PHONE = 1;

	public static boolean initialized;
	public static String appKey;
	public static String channel;

	public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
		UMConfigure.appKey = appKey;
		UMConfigure.channel = channel;
		initialized = true;
		// The pushSecret argument is dropped here, unlike the SDK, which uses it for push.
		Log.i("UMConfigure", "init " + appKey + " channel " + channel + " deviceType " + deviceType);
	}

	/** Forgets the recorded init. */
	public static void reset() {
		initialized = false;
		appKey = null;
		channel = null;
	}
}
