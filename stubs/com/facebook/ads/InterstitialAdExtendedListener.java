// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAdExtendedListener: the
// callbacks an InterstitialAd sends.
package com.facebook.ads;

public interface InterstitialAdExtendedListener {
	void onInterstitialActivityDestroyed();

	void onInterstitialDisplayed(Ad ad);

	void onInterstitialDismissed(Ad ad);

	void onError(Ad ad, AdError adError);

	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);

	void onLoggingImpression(Ad ad);
}
