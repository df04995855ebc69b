// Stand-in for the ad SDK's MobileAds entry point: the request configuration setter and getter.
package com.google.android.gms.ads;

import ads.RequestSettings;

import adsclient.AdsSettingManager;

public class MobileAds {
    public static void setRequestConfiguration(RequestSettings configuration) {
        AdsSettingManager.getInstance().applyConfiguration(configuration);
    }

    public static RequestSettings getRequestConfiguration() {
        return (RequestSettings) AdsSettingManager.getInstance().requestConfiguration;
    }
}
