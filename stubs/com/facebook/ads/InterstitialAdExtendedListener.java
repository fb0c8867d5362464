// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAdExtendedListener: the
// callbacks an InterstitialAd sends.
package com.facebook.ads;

public interface InterstitialAdExtendedListener extends AdListener {
	void onInterstitialActivityDestroyed();

	void onInterstitialDisplayed(Ad ad);

	void onInterstitialDismissed(Ad ad);
}
