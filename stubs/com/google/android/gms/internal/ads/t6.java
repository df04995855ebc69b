// Stand-in for the ad SDK's AppOpenAd: a load gives a plain ad at once, and showing it reports
// shown, then dismissed, to the content callback in b.x.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

import adcallback.ContentCallback;
import adcallback.LoadCallback;
import adrequest.LoadRequest;
import fullscreen.FullScreenAd;

public final class t6 {
    public final Callbacks b = new Callbacks();

    public static final class Callbacks {
        public ContentCallback x;
    }

    /** load */
    public static void a(Context context, String adUnitId, LoadRequest request, LoadCallback callback) {
        callback.onAdLoaded(new t6());
    }

    /** show */
    public void b(Activity activity) {
        FullScreenAd.show(b.x, null);
    }
}
