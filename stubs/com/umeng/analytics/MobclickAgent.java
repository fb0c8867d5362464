// Stand-in for Umeng's analytics agent (com.umeng.analytics.MobclickAgent): nothing is sent anywhere;
// each call is logged and remembered in the public statics below for tests to read.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	/** Every event id passed to onEvent, oldest first. */
	public static final List<String> events = new ArrayList<String>();
	public static String lastEvent;
	public static int resumeCount;
	public static int pauseCount;

	public static void onResume(Context context) {
		resumeCount++;
		Log.i(TAG, "onResume");
	}

	public static void onPause(Context context) {
		pauseCount++;
		Log.i(TAG, "onPause");
	}

	public static void onEvent(Context context, String eventId) {
		events.add(eventId);
		lastEvent = eventId;
		Log.i(TAG, "onEvent " + eventId);
	}

	/** Forgets every recorded call. */
	public static void reset() {
		events.clear();
		lastEvent = null;
		resumeCount = 0;
		pauseCount = 0;
	}
}
