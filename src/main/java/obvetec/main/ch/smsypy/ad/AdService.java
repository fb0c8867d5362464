package obvetec.main.ch.smsypy.ad;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * Loads the ads into AdHolder slots. Loading happens in onCreate and whenever the receiver gets
 * LOAD_AD.
 */
public class AdService extends IntentService {
	private final String tag = AdService.class.getSimpleName();

	public AdService() {
		super("AdService");
	}

	/**
	 * Start intents carry no work; all loading starts from onCreate and the receiver.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {

	}

	/**
	 * The start is not handed on to onHandleIntent, after which the service would stop itself and
	 * onDestroy would unregister the receiver; it keeps running to refill the slots.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// Started only; binding is not supported.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Registered before the first loads, so LOAD_AD broadcasts from AdDisplayer can refill
		// slots emptied by a show.
		receiver = new ServiceReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("LOAD_AD");
		registerReceiver(receiver, filter);


		// One request per empty slot; slots that already hold an ad are skipped.
		loadRewardedVideo1();
		loadRewardedVideo2();
		loadRewardedVideo3();
		loadRewardedVideo4();
		loadRewardedVideo5();
		loadRewardedVideo6();
		loadInterstitialAd();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Guards against the receiver never having been created.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}

	}

	/**
	 * Requests an interstitial only if its slot is empty.
	 */
	private void loadInterstitialAd() {
		// The slot is filled only in onAdLoaded. While a request is pending this check still
		// passes, so a further LOAD_AD can start a second request for the same slot.
		if (AdHolder.interstitialAd == null) {
			final InterstitialAd interstitialAd = new InterstitialAd(this, AdHolder.interstitialPlacementId);
// Set a listener to get notified on changes or when the user interact with the ad.
			interstitialAd.setAdListener(new InterstitialAdExtendedListener() {
				@Override
				public void onInterstitialActivityDestroyed() {
// Use this event to be notified when the interstitial ad activity (full screen interstitial) gets destroyed.
					Log.e(tag, "interstitialAd onInterstitialActivityDestroyed");
				}

				@Override
				public void onInterstitialDisplayed(Ad ad) {
// Interstitial ad displayed callback
					Log.e(tag, "interstitialAd onInterstitialDisplayed");
				}

				@Override
				public void onInterstitialDismissed(Ad ad) {
// Interstitial dismissed callback
					Log.e(tag, "interstitialAd onInterstitialDismissed");
				}

				// A failed ad is logged and destroyed. The slot stays null, so the next LOAD_AD retries.
				@Override
				public void onError(Ad ad, AdError adError) {
					Log.e(tag, "interstitialAd failed to load: " + adError.getErrorMessage());
					interstitialAd.destroy();
				}

				@Override
				public void onAdLoaded(Ad ad) {
					Log.e(tag, "interstitialAd onAdLoaded");
					// An earlier request for this slot may have finished first. That ad is
					// destroyed and replaced, so the slot holds one ad at a time.
					if (AdHolder.interstitialAd != null) {
						AdHolder.interstitialAd.destroy();
						AdHolder.interstitialAd = null;
					}
					AdHolder.interstitialAd = interstitialAd;

				}

				@Override
				public void onAdClicked(Ad ad) {
					Log.e(tag, "interstitialAd onAdClicked");
// Ad clicked callback
				}

				@Override
				public void onLoggingImpression(Ad ad) {
					Log.e(tag, "interstitialAd onLoggingImpression");
// Ad impression logged callback
				}
			});


			interstitialAd.loadAd();
		}

	}


	/**
	 * Requests rewarded slot 1 only if it is empty. The slot is filled only in onAdLoaded, so
	 * overlapping requests are possible while one is pending.
	 */
	private void loadRewardedVideo1() {

		if (AdHolder.rewardedVideo1 == null) {
// Create the rewarded video unit with a placement ID.
			final RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(this, AdHolder.rewardedPlacementId1);

// Set a listener to get notified on changes or when the user complete the ad.
			rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
				@Override
				public void onError(Ad ad, AdError error) {
					// The slot stays null on failure, so the next LOAD_AD retries it.
					Log.e(tag, "Rewarded video1 ad failed to load: " + error.getErrorMessage());
					rewardedVideoAd.destroy();
				}

				@Override
				public void onAdLoaded(Ad ad) {
					Log.d(tag, "Rewarded video1 ad is loaded and ready to be displayed!");
					// A second request for this slot may have finished first. Its ad is destroyed
					// so the slot holds exactly one ad.
					if (AdHolder.rewardedVideo1 != null) {
						AdHolder.rewardedVideo1.destroy();
						AdHolder.rewardedVideo1 = null;
					}
					AdHolder.rewardedVideo1 = rewardedVideoAd;
				}

				@Override
				public void onAdClicked(Ad ad) {
					Log.d(tag, "Rewarded video1 ad clicked!");
				}

				@Override
				public void onLoggingImpression(Ad ad) {
					Log.d(tag, "Rewarded video1 ad impression logged!");
				}

				@Override
				public void onRewardedVideoCompleted() {
					Log.d(tag, "Rewarded video1 completed!");
					// Rewarded Video View Complete - the video has been played to the end.
				}

				@Override
				public void onRewardedVideoClosed() {
					Log.d(tag, "Rewarded video1 ad closed!");
					// The Rewarded Video ad was closed - this can occur during the video
					// by closing the app, or closing the end card.
				}
			});

// Request an ad
			rewardedVideoAd.loadAd();
		}

	}

	/**
	 * Same as loadRewardedVideo1, for slot 2 with placement ID 2.
	 */
	private void loadRewardedVideo2() {

		if (AdHolder.rewardedVideo2 == null) {
// Create the rewarded video unit with a placement ID.
			final RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(this, AdHolder.rewardedPlacementId2);

// Set a listener to get notified on changes or when the user complete the ad.
			rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
				@Override
				public void onError(Ad ad, AdError error) {
					Log.e(tag, "Rewarded video2 ad failed to load: " + error.getErrorMessage());
					rewardedVideoAd.destroy();
				}

				@Override
				public void onAdLoaded(Ad ad) {
					Log.d(tag, "Rewarded video2 ad is loaded and ready to be displayed!");
					// Replaces and destroys any ad a parallel request already put in slot 2.
					if (AdHolder.rewardedVideo2 != null) {
						AdHolder.rewardedVideo2.destroy();
						AdHolder.rewardedVideo2 = null;
					}
					AdHolder.rewardedVideo2 = rewardedVideoAd;
				}

				@Override
				public void onAdClicked(Ad ad) {
					Log.d(tag, "Rewarded video2 ad clicked!");
				}

				@Override
				public void onLoggingImpression(Ad ad) {
					Log.d(tag, "Rewarded video2 ad impression logged!");
				}

				@Override
				public void onRewardedVideoCompleted() {
					Log.d(tag, "Rewarded video2 completed!");
					// Rewarded Video View Complete - the video has been played to the end.
				}

				@Override
				public void onRewardedVideoClosed() {
					Log.d(tag, "Rewarded video2 ad closed!");
					// The Rewarded Video ad was closed - this can occur during the video
					// by closing the app, or closing the end card.
				}
			});

// Request an ad
			rewardedVideoAd.loadAd();
		}

	}

	/**
	 * Same as loadRewardedVideo1, for slot 3 with placement ID 3.
	 */
	private void loadRewardedVideo3() {

		if (AdHolder.rewardedVideo3 == null) {
// Create the rewarded video unit with a placement ID.
			final RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(this, AdHolder.rewardedPlacementId3);

// Set a listener to get notified on changes or when the user complete the ad.
			rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
				@Override
				public void onError(Ad ad, AdError error) {
					Log.e(tag, "Rewarded video3 ad failed to load: " + error.getErrorMessage());
					rewardedVideoAd.destroy();
				}

				@Override
				public void onAdLoaded(Ad ad) {
					Log.d(tag, "Rewarded video3 ad is loaded and ready to be displayed!");
					// Replaces and destroys any ad a parallel request already put in slot 3.
					if (AdHolder.rewardedVideo3 != null) {
						AdHolder.rewardedVideo3.destroy();
						AdHolder.rewardedVideo3 = null;
					}
					AdHolder.rewardedVideo3 = rewardedVideoAd;
				}

				@Override
				public void onAdClicked(Ad ad) {
					Log.d(tag, "Rewarded video3 ad clicked!");
				}

				@Override
				public void onLoggingImpression(Ad ad) {
					Log.d(tag, "Rewarded video3 ad impression logged!");
				}

				@Override
				public void onRewardedVideoCompleted() {
					Log.d(tag, "Rewarded video3 completed!");
					// Rewarded Video View Complete - the video has been played to the end.
				}

				@Override
				public void onRewardedVideoClosed() {
					Log.d(tag, "Rewarded video3 ad closed!");
					// The Rewarded Video ad was closed - this can occur during the video
					// by closing the app, or closing the end card.
				}
			});

// Request an ad
			rewardedVideoAd.loadAd();
		}

	}

	/**
	 * Same as loadRewardedVideo1, for slot 4 with placement ID 4.
	 */
	private void loadRewardedVideo4() {

		if (AdHolder.rewardedVideo4 == null) {
// Create the rewarded video unit with a placement ID.
			final RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(this, AdHolder.rewardedPlacementId4);

// Set a listener to get notified on changes or when the user complete the ad.
			rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
				@Override
				public void onError(Ad ad, AdError error) {
					Log.e(tag, "Rewarded video4 ad failed to load: " + error.getErrorMessage());
					rewardedVideoAd.destroy();
				}

				@Override
				public void onAdLoaded(Ad ad) {
					Log.d(tag, "Rewarded video4 ad is loaded and ready to be displayed!");
					// Replaces and destroys any ad a parallel request already put in slot 4.
					if (AdHolder.rewardedVideo4 != null) {
						AdHolder.rewardedVideo4.destroy();
						AdHolder.rewardedVideo4 = null;
					}
					AdHolder.rewardedVideo4 = rewardedVideoAd;
				}

				@Override
				public void onAdClicked(Ad ad) {
					Log.d(tag, "Rewarded video4 ad clicked!");
				}

				@Override
				public void onLoggingImpression(Ad ad) {
					Log.d(tag, "Rewarded video4 ad impression logged!");
				}

				@Override
				public void onRewardedVideoCompleted() {
					Log.d(tag, "Rewarded video4 completed!");
					// Rewarded Video View Complete - the video has been played to the end.
				}

				@Override
				public void onRewardedVideoClosed() {
					Log.d(tag, "Rewarded video4 ad closed!");
					// The Rewarded Video ad was closed - this can occur during the video
					// by closing the app, or closing the end card.
				}
			});

// Request an ad
			rewardedVideoAd.loadAd();
		}

	}

	/**
	 * Same as loadRewardedVideo1, for slot 5 with placement ID 5.
	 */
	private void loadRewardedVideo5() {

		if (AdHolder.rewardedVideo5 == null) {
// Create the rewarded video unit with a placement ID.
			final RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(this, AdHolder.rewardedPlacementId5);

// Set a listener to get notified on changes or when the user complete the ad.
			rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
				@Override
				public void onError(Ad ad, AdError error) {
					Log.e(tag, "Rewarded video5 ad failed to load: " + error.getErrorMessage());
					rewardedVideoAd.destroy();
				}

				@Override
				public void onAdLoaded(Ad ad) {
					Log.d(tag, "Rewarded video5 ad is loaded and ready to be displayed!");
					// Replaces and destroys any ad a parallel request already put in slot 5.
					if (AdHolder.rewardedVideo5 != null) {
						AdHolder.rewardedVideo5.destroy();
						AdHolder.rewardedVideo5 = null;
					}
					AdHolder.rewardedVideo5 = rewardedVideoAd;
				}

				@Override
				public void onAdClicked(Ad ad) {
					Log.d(tag, "Rewarded video5 ad clicked!");
				}

				@Override
				public void onLoggingImpression(Ad ad) {
					Log.d(tag, "Rewarded video5 ad impression logged!");
				}

				@Override
				public void onRewardedVideoCompleted() {
					Log.d(tag, "Rewarded video5 completed!");
					// Rewarded Video View Complete - the video has been played to the end.
				}

				@Override
				public void onRewardedVideoClosed() {
					Log.d(tag, "Rewarded video5 ad closed!");
					// The Rewarded Video ad was closed - this can occur during the video
					// by closing the app, or closing the end card.
				}
			});

// Request an ad
			rewardedVideoAd.loadAd();
		}

	}


	/**
	 * Same as loadRewardedVideo1, for slot 6 with placement ID 6.
	 */
	private void loadRewardedVideo6() {

		if (AdHolder.rewardedVideo6 == null) {
// Create the rewarded video unit with a placement ID.
			final RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(this, AdHolder.rewardedPlacementId6);

// Set a listener to get notified on changes or when the user complete the ad.
			rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
				@Override
				public void onError(Ad ad, AdError error) {
					Log.e(tag, "Rewarded video6 ad failed to load: " + error.getErrorMessage());
					rewardedVideoAd.destroy();
				}

				@Override
				public void onAdLoaded(Ad ad) {
					Log.d(tag, "Rewarded video6 ad is loaded and ready to be displayed!");
					// Replaces and destroys any ad a parallel request already put in slot 6.
					if (AdHolder.rewardedVideo6 != null) {
						AdHolder.rewardedVideo6.destroy();
						AdHolder.rewardedVideo6 = null;
					}
					AdHolder.rewardedVideo6 = rewardedVideoAd;
				}

				@Override
				public void onAdClicked(Ad ad) {
					Log.d(tag, "Rewarded video6 ad clicked!");
				}

				@Override
				public void onLoggingImpression(Ad ad) {
					Log.d(tag, "Rewarded video6 ad impression logged!");
				}

				@Override
				public void onRewardedVideoCompleted() {
					Log.d(tag, "Rewarded video6 completed!");
					// Rewarded Video View Complete - the video has been played to the end.
				}

				@Override
				public void onRewardedVideoClosed() {
					Log.d(tag, "Rewarded video6 ad closed!");
					// The Rewarded Video ad was closed - this can occur during the video
					// by closing the app, or closing the end card.
				}
			});

// Request an ad
			rewardedVideoAd.loadAd();
		}

	}


	private ServiceReceiver receiver;

	/**
	 * On LOAD_AD, requests every slot that is currently empty; filled slots are left alone. Other
	 * actions are ignored.
	 */
	public class ServiceReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			switch (action) {
				case "LOAD_AD":
					loadRewardedVideo1();
					loadRewardedVideo2();
					loadRewardedVideo3();
					loadRewardedVideo4();
					loadRewardedVideo5();
					loadRewardedVideo6();
					loadInterstitialAd();
					break;
				default:
					break;
			}
		}
	}

}
