// Stand-in for AndroidX's accessibility compat: the timeout the user's settings ask for.
package platform;

import android.view.accessibility.AccessibilityManager;

public final class AccessibilityHelper {
    public static int recommendedTimeout(AccessibilityManager manager, int millis) {
        return manager.getRecommendedTimeoutMillis(millis, AccessibilityManager.FLAG_CONTENT_CONTROLS
                | AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT);
    }
}
