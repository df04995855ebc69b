// Stand-in for AndroidX's ActivityCompat.requestPermissions: the framework's own.
package app.compat;

import android.app.Activity;

public final class PermissionRequester {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
