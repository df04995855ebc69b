/*
 * Drives MainActivity and IntroActivity under Robolectric to check when ads appear: the app open
 * ad by the stored open count and on resume after a restart, the interstitial loaded by
 * IntroActivity and shown by MainActivity, and the banner's size at several screen widths.
 */
package com.melnoto.stockaddcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.melnoto.stockaddcalculator.common.GlobalContext;
import com.melnoto.stockaddcalculator.splash.IntroActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AdRulesTest extends AppDriver {
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    void restart() {
        // Runs the full stop-and-return lifecycle so MainActivity's resume path runs again.
        controller.pause().stop().restart().start().resume();
    }

    @Test
    public void appOpenAdShowsOnceOnResumeAfterRestart() {
        prefs.edit().putInt("app_open_count", 5).apply();
        startMain();
        // The first start shows no app open ad, so the show time stays at its default 0.
        assertEquals(0, prefs.getLong("open_ad_show_time", 0));
        restart();
        long shown = prefs.getLong("open_ad_show_time", 0);
        assertTrue(shown > 0);
        // After the show, the ad is no longer showing and another one is held.
        assertFalse(main.appOpenAdManager.isShowingAd);
        assertNotNull(main.appOpenAdManager.appOpenAd);

        // A minute later, a second restart leaves the show time unchanged.
        idle(60);
        restart();
        assertEquals(shown, prefs.getLong("open_ad_show_time", 0));
    }

    @Test
    public void appOpenAdWaitsForSixthOpen() {
        prefs.edit().putInt("app_open_count", 4).apply();
        startMain();
        restart();
        // With the count at 4 instead of 5, the same start and restart save no show time.
        assertEquals(0, prefs.getLong("open_ad_show_time", 0));
    }

    @Test
    public void interstitialLoadedByIntroShownByMain() {
        // An app open ad shown a minute ago does not hold the interstitial back.
        prefs.edit().putInt("app_open_count", 6).putLong("open_ad_show_time", System.currentTimeMillis() - 60000).apply();
        Robolectric.buildActivity(IntroActivity.class).setup();
        assertNotNull(GlobalContext.interstitialAd);
        startMain();
        assertNull(GlobalContext.interstitialAd);
        assertTrue(prefs.getLong("full_ad_show_time", 0) > 0);

        // A second IntroActivity after the interstitial was shown leaves none loaded.
        Robolectric.buildActivity(IntroActivity.class).setup();
        assertNull(GlobalContext.interstitialAd);
    }

    @Test
    public void bannerHeightFollowsScreenWidthBands() {
        // Each row is screen width dp, screen height dp and expected banner height dp.
        int[][] screens = {{392, 780, 61}, {700, 1000, 87}, {640, 1000, 81}, {600, 1000, 77}, {500, 1000, 68},
                {300, 300, 50}};
        for (int[] screen : screens) {
            RuntimeEnvironment.setQualifiers("w" + screen[0] + "dp-h" + screen[1] + "dp");
            startMain();
            float density = main.getResources().getDisplayMetrics().density;
            // Pixels are divided by density and rounded to compare in dp.
            assertEquals(screen[2], Math.round(main.adView.getHeight() / density));
            assertEquals(screen[0], Math.round(main.adView.getWidth() / density));
            assertTrue(main.adView.isShown());
            controller.pause().stop().destroy();
            assertNull(main.adView.getBackground());
        }
    }
}
