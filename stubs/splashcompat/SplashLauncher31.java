// Stand-in for AndroidX's SplashScreen compat on API 31+: the platform shows the splash itself.
package splashcompat;

import android.app.Activity;

public class SplashLauncher31 extends SplashLauncher {
    public SplashLauncher31(Activity activity) {
        super(activity);
    }
}
