// Stand-in for AndroidX's Fragment, under the short name the screens use: the lifecycle calls they
// override and the host calls they make.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class q_2 {
    /** Set by z(): the "super called" flag. */
    public boolean Z;
    Activity host;

    /** onCreateView: the screen's view, or null for none. */
    public View x(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** onResume: called when the host resumes, or at once when it already has. */
    public void G() {
    }

    /** onDestroy: called when the fragment is replaced or its host is destroyed. */
    public void z() {
        Z = true;
    }

    /** getActivity */
    public final Activity i() {
        return host;
    }

    /** getString */
    public final String n(int resId) {
        return host.getString(resId);
    }

    /** startActivity */
    public final void N(Intent intent) {
        host.startActivity(intent);
    }
}
