// Stand-in for AppCompat's activity delegate: the state an activity needs to install its own
// toolbar as the action bar.
package compat;

import android.app.Activity;
import android.view.MenuInflater;
import android.view.Window;

public final class ActivityDelegate {
    public final Object host;
    public SupportBar actionBar;
    public MenuInflater menuInflater;
    public CharSequence title;
    public final WindowCallback windowCallback;

    public ActivityDelegate(Activity host) {
        this.host = host;
        this.windowCallback = new WindowCallback(host);
    }

    /** The window's own action bar, when the theme's decor has one. */
    public void initActionBar() {
        Activity activity = (Activity) host;
        if (actionBar == null && activity.getWindow().hasFeature(Window.FEATURE_ACTION_BAR)) {
            actionBar = new DecorSupportBar(activity.getActionBar());
        }
    }

    public void invalidateOptionsMenu() {
        ((Activity) host).invalidateOptionsMenu();
    }

    public static final class WindowCallback {
        public final Activity activity;
        public Window.Callback actionBarCallback;

        WindowCallback(Activity activity) {
            this.activity = activity;
        }
    }
}
