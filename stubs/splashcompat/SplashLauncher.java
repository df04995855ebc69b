// Stand-in for AndroidX's SplashScreen compat: install() swaps the splash theme for the app theme.
package splashcompat;

import android.app.Activity;

public class SplashLauncher {
    final Activity activity;

    public SplashLauncher(Activity activity) {
        this.activity = activity;
    }

    public void install() {
        activity.setTheme(activity.getApplicationInfo().theme);
    }
}
