// Stand-in for Material's SideSheetBehavior: only the members app.sidesheet calls.
package com.google.android.material.sidesheet;

import android.view.View;

import app.sidesheet.SideSheetEdgePolicy;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;

public class SideSheetBehavior {
    private static final int STATE_EXPANDED = 3;
    private static final int STATE_HIDDEN = 5;

    /** Edge policy: left edge (mode 0) or right edge. */
    public SideSheetEdgePolicy x;
    /** Current state: 1 dragging, 2 settling, 3 expanded, 5 hidden. */
    public int E = STATE_EXPANDED;
    /** The sheet view, and the view whose margin follows the sheet. */
    public WeakReference<View> M_3;
    public WeakReference<View> N_3;
    /** Child width, parent width, inner margin, outer margin. */
    public int I;
    public int J;
    public int K;
    public int L;
    /** Seconds of fling velocity added to the sheet edge when deciding where it settles. */
    public float H = 0.1f;
    public boolean D = true;
    /** Registered sheet callbacks. */
    public final Set<Object> S = new LinkedHashSet<>();

    /** setState: settles the sheet when there is one, else just records the state. */
    public void w(int state) {
        View child = M_3 != null ? M_3.get() : null;
        if (child == null) {
            x(state);
        } else {
            z(state, child, true);
        }
    }

    /** Sets the state now, without moving anything. */
    public void x(int state) {
        E = state;
    }

    /**
     * Moves child to the left offset of state (expanded or hidden) and sets that state. The
     * stand-in has no drag helper to animate with, so it moves at once whatever animate says.
     */
    public void z(int state, View child, boolean animate) {
        int left;
        if (state == STATE_EXPANDED) {
            left = x.getExpandedOffset();
        } else if (state == STATE_HIDDEN) {
            left = x.getHiddenOffset();
        } else {
            throw new IllegalArgumentException("Cannot settle to state " + state);
        }
        child.offsetLeftAndRight(left - child.getLeft());
        x(state);
    }
}
