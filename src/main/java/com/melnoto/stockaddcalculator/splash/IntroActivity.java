/*
 * Launch screen that installs a splash screen suited to the API level, plays a logo animation and
 * may request an interstitial ad in the meantime. An ad is requested only after more than five
 * recorded app opens, once a randomly drawn interval has passed since the stored last-shown time,
 * and only when no interstitial is already held. When the animation ends, the connection is
 * checked: without one a toast is shown and the screen closes; with one MainActivity opens and
 * this screen closes.
 */
package com.melnoto.stockaddcalculator.splash;

import splashcompat.SplashLauncher;
import splashcompat.SplashLauncher31;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.melnoto.stockaddcalculator.MainActivity;
import com.melnoto.stockaddcalculator.R;
import com.melnoto.stockaddcalculator.common.GlobalContext;

import compat.CompatActivity;

import adrequest.LoadRequest;
import adrequest.RequestBuilder;

import java.util.concurrent.ThreadLocalRandom;

import adcallbacks.InterstitialLoadCallback;

import fullscreen.FullScreenAd;

public class IntroActivity extends CompatActivity implements Animation.AnimationListener {
    public ImageView image_logo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // 버전에 따른 SplashScreen 테마 설정
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new SplashLauncher31(this) : new SplashLauncher(this)).install();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_intro);
        image_logo = findViewById(R.id.image_logo);

        // The count is only read here, never increased.
        int count = PreferenceManager.getDefaultSharedPreferences(GlobalContext.context).getInt("app_open_count", 0);
        if (5 < count) {
            // A new interval is drawn on each launch: nextLong returns 7,200,000 up to 8,999,999
            // ms, so after adding 1 the wait is between two hours and two and a half hours.
            long FULL_AD_SHOW_INTERVAL = ThreadLocalRandom.current().nextLong(2 * 60 * 60 * 1000, 2 * 60 * 60 * 1000 + 30 * 60 * 1000) + 1;
            long lastAdShownTimeInMillis = PreferenceManager.getDefaultSharedPreferences(GlobalContext.context).getLong("full_ad_show_time", 0);
            // With no stored time the default 0 makes the elapsed time the whole epoch time, far
            // past the interval, so the first eligible launch always requests an ad.
            long elapsedTimeSinceLastAdShow = System.currentTimeMillis() - lastAdShownTimeInMillis;
            if (elapsedTimeSinceLastAdShow < FULL_AD_SHOW_INTERVAL) {
                Log.d("TestAd", "loadInterstitialAd: FULL_AD_SHOW_INTERVAL(" + (FULL_AD_SHOW_INTERVAL - elapsedTimeSinceLastAdShow) + ")");
            } else {
                if (GlobalContext.interstitialAd == null) {
                    RequestBuilder builder = new RequestBuilder();
                    LoadRequest adRequest = new LoadRequest(builder);
                    Context appContext = GlobalContext.context;
                    // The result reaches InterstitialLoadCallback asynchronously and does not
                    // delay the animation or navigation.
                    FullScreenAd.load(appContext, appContext.getString(R.string.interstitial_ad_id), adRequest,
                            new InterstitialLoadCallback());
                } else {
                    Log.d("TestAd", "loadInterstitialAd: show available");
                }
            }
        }

        Animation intro_logo = AnimationUtils.loadAnimation(this, R.anim.intro_logo_anim);
        // This activity is the listener, so leaving the screen waits for onAnimationEnd.
        intro_logo.setAnimationListener(this);
        image_logo.startAnimation(intro_logo);
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        image_logo.setVisibility(View.INVISIBLE);

        // 인터넷 연결 여부 확인
        ConnectivityManager cm = (ConnectivityManager) GlobalContext.context.getSystemService(GlobalContext.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network and is handled the same as a
        // disconnected one.
        if (networkInfo == null || !networkInfo.isConnected()) {
            GlobalContext.showToast("인터넷 연결을 확인해 주세요.");
            finish();
        }
        else {
            Intent intent = new Intent(this, MainActivity.class);
            // Both branches call finish, so the intro screen is never left in the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
