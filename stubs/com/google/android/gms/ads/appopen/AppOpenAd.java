// Stand-in for the ad SDK's AppOpenAd: a load gives a plain ad at once, and showing it reports
// shown, then dismissed, to the content callback in callbacks.contentCallback.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import adcallback.ContentCallback;
import adcallback.LoadCallback;
import adrequest.LoadRequest;
import fullscreen.FullScreenAd;

public final class AppOpenAd {
    public final Callbacks callbacks = new Callbacks();

    public static final class Callbacks {
        public ContentCallback contentCallback;
    }

    public static void load(Context context, String adUnitId, LoadRequest request, LoadCallback callback) {
        callback.onAdLoaded(new AppOpenAd());
    }

    public void show(Activity activity) {
        FullScreenAd.show(callbacks.contentCallback, null);
    }
}
