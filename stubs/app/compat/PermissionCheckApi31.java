// Stand-in for AndroidX's ActivityCompat rationale check (Api31): the framework's own, as on API 32.
package app.compat;

import android.app.Activity;

public final class PermissionCheckApi31 {
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return PermissionCheckApi32.shouldShowRationale(activity, permission);
    }
}
