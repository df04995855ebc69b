/*
 * Takes the ad handed over on load, keeps it in GlobalContext's shared field and makes itself that
 * ad's content callback, so the same object later stamps the show time into default preferences
 * and clears the field once the ad is dismissed.
 */
package adcallbacks;

import android.preference.PreferenceManager;

import adcallback.ContentCallback;
import adcallback.LoadCallback;

import com.melnoto.stockaddcalculator.common.GlobalContext;

import fullscreen.FullScreenAd;

/**
 * Keeps the loaded interstitial for MainActivity, saves when it was shown, and drops it once
 * dismissed.
 */
public final class InterstitialLoadCallback extends LoadCallback implements ContentCallback {
    @Override
    public void onAdLoaded(Object ad) {
        GlobalContext.interstitialAd = (FullScreenAd) ad;
        GlobalContext.interstitialAd.contentCallback = this;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        PreferenceManager.getDefaultSharedPreferences(GlobalContext.context).edit()
                .putLong("full_ad_show_time", System.currentTimeMillis()).apply();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Nothing here loads a replacement.
        GlobalContext.interstitialAd = null;
    }
}
