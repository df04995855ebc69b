// Stand-in for AndroidX's Fragment: the lifecycle calls the screens override and the host calls
// they make.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** Set by onDestroy(): the "super called" flag. */
    public boolean mCalled;
    Activity host;

    /** The screen's view, or null for none. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** Called when the host resumes, or at once when it already has. */
    public void onResume() {
    }

    /** Called when the fragment is replaced or its host is destroyed. */
    public void onDestroy() {
        mCalled = true;
    }

    public final Activity getActivity() {
        return host;
    }

    public final String getString(int resId) {
        return host.getString(resId);
    }

    public final void startActivity(Intent intent) {
        host.startActivity(intent);
    }
}
