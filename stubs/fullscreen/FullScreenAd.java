// Stand-in for the ad SDK's InterstitialAd: a load gives a plain ad at once, and showing it reports
// shown, then dismissed.
package fullscreen;

import android.app.Activity;
import android.content.Context;

import adcallback.ContentCallback;
import adcallback.LoadCallback;
import adrequest.LoadRequest;

public final class FullScreenAd {
    public ContentCallback contentCallback;

    public static void load(Context context, String adUnitId, LoadRequest request, LoadCallback callback) {
        callback.onAdLoaded(new FullScreenAd());
    }

    public void show(Activity activity) {
        show(contentCallback, null);
    }

    /** Reports shown, runs the ad's own step, then reports dismissed. */
    public static void show(ContentCallback callback, Runnable during) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
        if (during != null) {
            during.run();
        }
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
