// Stand-in for AndroidX's fragment transaction: a replace, run when committed.
package androidx.fragment.app;

public final class a_2 {
    final I_2 manager;
    int containerId;
    q_2 fragment;

    public a_2(I_2 manager) {
        this.manager = manager;
    }

    /** Adds an operation; only replace (2) is used. */
    public void e(int containerId, q_2 fragment, String tag, int op) {
        this.containerId = containerId;
        this.fragment = fragment;
    }

    /** commit */
    public void d(boolean allowStateLoss) {
        manager.replace(containerId, fragment);
    }
}
