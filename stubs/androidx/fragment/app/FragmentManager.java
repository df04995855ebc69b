// Stand-in for AndroidX's FragmentManager: holds one fragment per host and drives its lifecycle.
package androidx.fragment.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class FragmentManager {
    final Activity host;
    Fragment current;
    boolean resumed;

    public FragmentManager(Activity host) {
        this.host = host;
    }

    /** Destroys the shown fragment and puts the new one's view in the container. */
    void replace(int containerId, Fragment fragment) {
        destroy();
        ViewGroup container = host.findViewById(containerId);
        container.removeAllViews();
        fragment.host = host;
        current = fragment;
        View view = fragment.onCreateView(LayoutInflater.from(host), container);
        if (view != null) {
            container.addView(view);
        }
        if (resumed) {
            fragment.onResume();
        }
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
        if (resumed && current != null) {
            current.onResume();
        }
    }

    public void destroy() {
        if (current != null) {
            current.onDestroy();
            current = null;
        }
    }
}
