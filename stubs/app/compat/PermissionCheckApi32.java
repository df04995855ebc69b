// Stand-in for AndroidX's ActivityCompat rationale check (Api32): the framework's own.
package app.compat;

import android.app.Activity;

public final class PermissionCheckApi32 {
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
