// Stand-in for Facebook Audience Network's com.facebook.ads.RewardedVideoAdListener: the callbacks a
// RewardedVideoAd sends.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
	void onRewardedVideoCompleted();

	void onRewardedVideoClosed();
}
