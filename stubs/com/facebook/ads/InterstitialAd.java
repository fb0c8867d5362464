// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAd: loads as LocalAd says; a
// show reports displayed, dismissed and activity destroyed, as if the user closed the ad at once.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends LocalAd {
	public InterstitialAd(Context context, String placementId) {
		super(context, placementId);
	}

	public void setAdListener(InterstitialAdExtendedListener listener) {
		this.listener = listener;
	}

	@Override
	void answerShow() {
		InterstitialAdExtendedListener listener = (InterstitialAdExtendedListener) this.listener;
		listener.onInterstitialDisplayed(this);
		listener.onInterstitialDismissed(this);
		listener.onInterstitialActivityDestroyed();
	}
}
