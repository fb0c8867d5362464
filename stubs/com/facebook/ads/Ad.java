// Stand-in for Facebook Audience Network's com.facebook.ads.Ad: the ad handed to listener callbacks
// (InterstitialAd and RewardedVideoAd are its kinds).
package com.facebook.ads;

public interface Ad {
}
