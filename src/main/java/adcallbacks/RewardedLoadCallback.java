package adcallbacks;

import android.preference.PreferenceManager;

import adcallback.ContentCallback;
import adcallback.LoadCallback;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.melnoto.stockaddcalculator.common.GlobalContext;

/**
 * Keeps the loaded rewarded ad, saves when it was shown, and once dismissed drops it and loads the
 * next one.
 */
public final class RewardedLoadCallback extends LoadCallback implements ContentCallback {
    @Override
    public void onAdLoaded(Object ad) {
        GlobalContext.rewardedAd = (RewardedAd) ad;
        GlobalContext.rewardedAd.contentCallback = this;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        PreferenceManager.getDefaultSharedPreferences(GlobalContext.context).edit()
                .putLong("rewarded_ad_show_time", System.currentTimeMillis()).apply();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        GlobalContext.rewardedAd = null;
        GlobalContext.loadRewardedAd();
    }
}
