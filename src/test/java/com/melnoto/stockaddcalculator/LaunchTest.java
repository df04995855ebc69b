/*
 * Starts the app from the package's launch intent, as a launcher would, and follows IntroActivity
 * to the activity it opens next. With a network, the logo must hide, the intro must finish, and
 * MainActivity must open on the profit screen with its ad shown and an open count of 1. Without an
 * active network, the intro must show a toast and finish without starting anything.
 */
package com.melnoto.stockaddcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;

import com.melnoto.stockaddcalculator.splash.IntroActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LaunchTest extends AppDriver {
    final Application app = RuntimeEnvironment.getApplication();

    IntroActivity startLauncher() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // This fails early if the manifest's launcher entry is no longer IntroActivity.
        assertEquals(IntroActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
    }

    @Test
    public void launcherShowsLogoThenProfitScreen() {
        IntroActivity intro = startLauncher();
        idle(2);
        assertEquals(View.INVISIBLE, intro.image_logo.getVisibility());
        assertTrue(intro.isFinishing());
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // MainActivity is built from the intro's own intent and stored in the inherited main
        // field, so title() reads from it.
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("수익률 계산", title());
        assertTrue(main.findViewById(R.id.mCalcButton).isShown());
        assertTrue(main.adView.isShown());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("app_open_count", 0));
    }

    @Test
    public void withoutNetworkIntroToastsAndCloses() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes the intro stop before it starts another activity.
        shadowOf(cm).setActiveNetworkInfo(null);
        IntroActivity intro = startLauncher();
        idle(2);
        assertEquals("인터넷 연결을 확인해 주세요.", ShadowToast.getTextOfLatestToast());
        assertTrue(intro.isFinishing());
        assertNull(shadowOf(intro).getNextStartedActivity());
    }
}
