// Stand-in for AndroidX's fragment transaction: a replace, run when committed.
package androidx.fragment.app;

public final class BackStackRecord {
    final FragmentManager manager;
    int containerId;
    Fragment fragment;

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    /** Adds an operation; only replace (2) is used. */
    public void doAddOp(int containerId, Fragment fragment, String tag, int op) {
        this.containerId = containerId;
        this.fragment = fragment;
    }

    public void commitInternal(boolean allowStateLoss) {
        manager.replace(containerId, fragment);
    }
}
