// Stand-in for AndroidX's ContextCompat.checkSelfPermission: the framework's own.
package app.permission;

import android.content.Context;

public final class PermissionCompat {
    public static int checkPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
