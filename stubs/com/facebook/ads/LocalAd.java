// Part of the stand-in for Facebook Audience Network (com.facebook.ads): what InterstitialAd and
// RewardedVideoAd share. No ad server is asked: a load succeeds while the device has an active,
// connected network and fails otherwise; every answer comes on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

abstract class LocalAd implements Ad {
	private final Context context;
	private final String placementId;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean loaded;
	private boolean destroyed;
	/** Set by the subclass's setAdListener; callbacks go nowhere without one. */
	AdListener listener;

	LocalAd(Context context, String placementId) {
		this.context = context;
		this.placementId = placementId;
	}

	/** Called on the main looper, with a listener set, after a successful show(). */
	abstract void answerShow();

	public String getPlacementId() {
		return placementId;
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public boolean isDestroyed() {
		return destroyed;
	}

	public void loadAd() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (destroyed) {
					return;
				}
				if (isNetworkConnected()) {
					loaded = true;
					if (listener != null) {
						listener.onAdLoaded(LocalAd.this);
					}
				} else if (listener != null) {
					listener.onError(LocalAd.this, new AdError("Network Error"));
				}
			}
		});
	}

	/** Returns true, and sends the show callbacks later, only when an ad is loaded. */
	public boolean show() {
		if (!loaded || destroyed) {
			return false;
		}
		loaded = false;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null) {
					answerShow();
				}
			}
		});
		return true;
	}

	public void destroy() {
		destroyed = true;
		loaded = false;
	}

	private boolean isNetworkConnected() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
