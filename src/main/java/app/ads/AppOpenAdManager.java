/*
 * Keeps at most one preloaded app open ad and records which activity is in front. loadAd sends the
 * shared request and passes the manager itself as the load callback. The result returns through
 * onAdLoaded, which stores the ad with its load time, or through onAdFailedToLoad, which only
 * logs. If the stored ad is less than four hours old, loadAd returns without sending a request.
 * The constructor registers the manager for activity lifecycle callbacks, and only the resume
 * callback records anything.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.melnoto.stockaddcalculator.MainActivity;
import com.melnoto.stockaddcalculator.common.GlobalContext;

import adcallback.LoadCallback;

import adrequest.LoadError;
import adrequest.LoadRequest;
import adrequest.RequestBuilder;

/**
 * Loads app open ads and tracks the current activity.
 */
public final class AppOpenAdManager extends LoadCallback implements Application.ActivityLifecycleCallbacks {
    public final Application application;
    public final MainActivity mainActivity;
    public AppOpenAd appOpenAd = null;
    public long loadTimeMillis = 0L;
    /**
     * Only onActivityResumed writes this field, so it keeps the last resumed activity even after
     * that activity pauses or is destroyed.
     */
    public Activity currentActivity;
    public boolean isShowingAd = false;
    public final LoadRequest adRequest;
    public final String adUnitId;

    public AppOpenAdManager(GlobalContext application, MainActivity mainActivity, String adUnitId) {
        this.application = application;
        this.mainActivity = mainActivity;
        this.adUnitId = adUnitId;
        RequestBuilder builder = new RequestBuilder();
        // One request object is built here and reused for every load.
        this.adRequest = new LoadRequest(builder);

        // ADD LISTENER
        this.application.registerActivityLifecycleCallbacks(this);
    }

    // Method to load an app open ad.
    public void loadAd() {
        // Skip loading while a loaded ad is less than four hours old.
        if (appOpenAd != null
                && System.currentTimeMillis() - loadTimeMillis <= 4 * 3600000L) {
            // For example, an ad loaded 3 hours ago is 10,800,000 ms old, which is under the
            // 14,400,000 ms limit, so no request is made.
            return;
        }
        AppOpenAd.load(
                application,
                this.adUnitId,
                this.adRequest,
                this);
    }

    @Override
    public void onAdLoaded(Object ad) {
        AppOpenAd loadedAd = (AppOpenAd) ad;
        Log.d("AppOpenAdManager", "AppOpenAdManager - onAdLoaded");
        loadTimeMillis = System.currentTimeMillis();
        appOpenAd = loadedAd;
    }

    @Override
    public void onAdFailedToLoad(LoadError adError) {
        // On failure, appOpenAd and loadTimeMillis keep their previous values.
        Log.d(
                "AppOpenAdManager",
                "AppOpenAdManager - onAdFailedToLoad: " + adError.message);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }
}
