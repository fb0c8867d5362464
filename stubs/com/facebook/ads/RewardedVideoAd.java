// Stand-in for Facebook Audience Network's com.facebook.ads.RewardedVideoAd: loads as LocalAd says; a
// show reports the video completed and then closed, as if watched to the end.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends LocalAd {
	public RewardedVideoAd(Context context, String placementId) {
		super(context, placementId);
	}

	public void setAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	@Override
	void answerShow() {
		RewardedVideoAdListener listener = (RewardedVideoAdListener) this.listener;
		listener.onRewardedVideoCompleted();
		listener.onRewardedVideoClosed();
	}
}
