package app.ads;

import android.preference.PreferenceManager;

import adcallback.ContentCallback;

import adrequest.LoadError;

import home.AdDismissCallback;

/**
 * The app open ad's content callback: marks the ad as showing and saves the time it showed; once
 * it is dismissed or fails to show, drops it, tells the callback and loads the next one.
 */
public final class AppOpenContentCallback implements ContentCallback {
    public final AppOpenAdManager manager;
    public final AdDismissCallback callback;

    public AppOpenContentCallback(AppOpenAdManager manager, AdDismissCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        manager.isShowingAd = true;
        PreferenceManager.getDefaultSharedPreferences(manager.application).edit()
                .putLong("open_ad_show_time", System.currentTimeMillis()).apply();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        callback.onShowAdComplete();
        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(LoadError error) {
        onAdDismissedFullScreenContent();
    }
}
