/*
 * Shows a preloaded Facebook ad from the AdHolder slots and returns an int code. A shown ad is
 * logged to Umeng, its slot is set to null and a LOAD_AD broadcast is sent so AdService refills
 * the empty slots. When no ad is ready, LOAD_AD is sent only if a network is available. The codes
 * are 1 for shown, 2 for none ready while online and 3 for none ready while offline.
 */
package obvetec.main.ch.smsypy.ad;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import game.raiden.ui.store.App;

public class AdDisplayer {
	private static String tag = "AdService";

	/**
	 * Returns 1, 2 or 3; the initial 0 is always overwritten.
	 */
	public static int showInterstitial() {
		int ret = 0;
		if (AdHolder.interstitialAd != null && AdHolder.interstitialAd.isAdLoaded()) {
			Log.e(tag, "show InterstitialAd");
			MobclickAgent.onEvent(App.getInstance(),"fb_InterstitialAd");
			AdHolder.interstitialAd.show();
			// Clearing the slot stops the same ad from being shown again and lets
			// loadInterstitialAd create a new one.
			AdHolder.interstitialAd = null;
			App.getInstance().sendBroadcast(new Intent("LOAD_AD"));
			ret = 1;
		} else {
			if (!isNetworkAvailable()) {
				ret = 3;
			} else {
				App.getInstance().sendBroadcast(new Intent("LOAD_AD"));
				ret = 2;
			}
		}

		return ret;
	}


	/**
	 * Tries slots 1 to 6 in order and shows only the first loaded one. For example, with slot 1
	 * empty and slots 2 and 4 loaded, slot 2 is shown and slot 4 waits for a later call. ret stays
	 * 1 whenever an ad is shown.
	 */
	public static int showRewardedVideo() {
		int ret = 1;
		if (AdHolder.rewardedVideo1 != null && AdHolder.rewardedVideo1.isAdLoaded()) {
			Log.e(tag, "show top1");
			MobclickAgent.onEvent(App.getInstance(), "fb_top1");
			AdHolder.rewardedVideo1.show();
			AdHolder.rewardedVideo1 = null;
			App.getInstance().sendBroadcast(new Intent("LOAD_AD"));
		} else if (AdHolder.rewardedVideo2 != null && AdHolder.rewardedVideo2.isAdLoaded()) {
			Log.e(tag, "show top2");
			MobclickAgent.onEvent(App.getInstance(), "fb_top2");
			AdHolder.rewardedVideo2.show();
			AdHolder.rewardedVideo2 = null;
			App.getInstance().sendBroadcast(new Intent("LOAD_AD"));
		} else if (AdHolder.rewardedVideo3 != null && AdHolder.rewardedVideo3.isAdLoaded()) {
			Log.e(tag, "show top3");
			MobclickAgent.onEvent(App.getInstance(), "fb_top3");
			AdHolder.rewardedVideo3.show();
			AdHolder.rewardedVideo3 = null;
			App.getInstance().sendBroadcast(new Intent("LOAD_AD"));
		} else if (AdHolder.rewardedVideo4 != null && AdHolder.rewardedVideo4.isAdLoaded()) {
			Log.e(tag, "show top4");
			MobclickAgent.onEvent(App.getInstance(), "fb_top4");
			AdHolder.rewardedVideo4.show();
			AdHolder.rewardedVideo4 = null;
			App.getInstance().sendBroadcast(new Intent("LOAD_AD"));
		} else if (AdHolder.rewardedVideo5 != null && AdHolder.rewardedVideo5.isAdLoaded()) {
			Log.e(tag, "show top5");
			MobclickAgent.onEvent(App.getInstance(), "fb_top5");
			AdHolder.rewardedVideo5.show();
			AdHolder.rewardedVideo5 = null;
			App.getInstance().sendBroadcast(new Intent("LOAD_AD"));
		} else if (AdHolder.rewardedVideo6 != null && AdHolder.rewardedVideo6.isAdLoaded()) {
			Log.e(tag, "show top6");
			MobclickAgent.onEvent(App.getInstance(), "fb_top6");
			AdHolder.rewardedVideo6.show();
			AdHolder.rewardedVideo6 = null;
			App.getInstance().sendBroadcast(new Intent("LOAD_AD"));
		}

		else {
			// When offline, no LOAD_AD is sent, since a load could not succeed.
			if (!isNetworkAvailable()) {
				ret = 3;
			} else {
				Log.e(tag, "no ad !!!");
				App.getInstance().sendBroadcast(new Intent("LOAD_AD"));
				ret = 2;
			}
		}

		return ret;
	}


	private static boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network counts as unavailable.
		if (manager.getActiveNetworkInfo() != null) {
			return manager.getActiveNetworkInfo().isAvailable();
		} else {
			return false;
		}
	}
}
