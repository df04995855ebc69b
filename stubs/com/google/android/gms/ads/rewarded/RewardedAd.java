// Stand-in for the ad SDK's RewardedAd: a load gives a plain ad at once; showing it reports shown,
// grants the reward, then reports dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import adcallback.ContentCallback;
import adcallback.LoadCallback;
import adrequest.LoadRequest;
import fullscreen.FullScreenAd;
import reward.RewardListener;

public final class RewardedAd {
    public ContentCallback contentCallback;

    public static void load(Context context, String adUnitId, LoadRequest request, LoadCallback callback) {
        callback.onAdLoaded(new RewardedAd());
    }

    public void show(Activity activity, RewardListener listener) {
        FullScreenAd.show(contentCallback, listener::onUserEarnedReward);
    }
}
