/*
 * Process-wide static state shared by AdService and AdDisplayer: the placement IDs for six
 * rewarded slots and one interstitial slot, and the ad objects themselves. A slot is null while
 * empty. AdService fills it when a load succeeds, and AdDisplayer clears it after showing the ad.
 */
package obvetec.main.ch.smsypy.ad;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;

public class AdHolder {
	public static String rewardedPlacementId1 = "YOUR_REWARDED_PLACEMENT_ID_1";
	public static String rewardedPlacementId2 = "YOUR_REWARDED_PLACEMENT_ID_2";
	public static String rewardedPlacementId3 = "YOUR_REWARDED_PLACEMENT_ID_3";
	public static String rewardedPlacementId4 = "YOUR_REWARDED_PLACEMENT_ID_4";
	public static String rewardedPlacementId5 = "YOUR_REWARDED_PLACEMENT_ID_5";
	public static String rewardedPlacementId6 = "YOUR_REWARDED_PLACEMENT_ID_6";

	public static String interstitialPlacementId = "YOUR_INTERSTITIAL_PLACEMENT_ID";

	/**
	 * The slot number sets display priority: showRewardedVideo tries slot 1 first and slot 6 last.
	 */
	public static RewardedVideoAd rewardedVideo1;
	public static RewardedVideoAd rewardedVideo2;
	public static RewardedVideoAd rewardedVideo3;
	public static RewardedVideoAd rewardedVideo4;
	public static RewardedVideoAd rewardedVideo5;
	public static RewardedVideoAd rewardedVideo6;

	public static InterstitialAd interstitialAd;


	public static String placementId1 = "YOUR_PLACEMENT_ID";
	public static String placementId2 = "YOUR_PLACEMENT_ID";
	public static String placementId3 = "YOUR_PLACEMENT_ID";


	public static boolean flag1 = false;
	public static boolean flag2 = false;
	public static boolean flag3 = false;
	public static boolean flag4 = false;
	public static boolean flag5 = false;
	public static boolean flag6 = false;
	public static boolean flag7 = false;
	public static boolean flag8 = false;
	public static boolean flag9 = false;
}
