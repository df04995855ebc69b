package home;

import android.util.Log;

import com.melnoto.stockaddcalculator.MainActivity;

/**
 * Told when the app open ad that MainActivity showed on resume has gone (mode 0).
 */
public final class AdDismissCallback {
    public final int mode;
    public final MainActivity activity;

    public AdDismissCallback(int mode, MainActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    public void onShowAdComplete() {
        Log.d("AppOpenAdManager", "App open ad complete on " + activity.getLocalClassName());
    }
}
