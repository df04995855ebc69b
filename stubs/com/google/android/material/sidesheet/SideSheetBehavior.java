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
    public SideSheetEdgePolicy sheetDelegate;
    /** Current state: 1 dragging, 2 settling, 3 expanded, 5 hidden. */
    public int state = STATE_EXPANDED;
    /** The sheet view, and the view whose margin follows the sheet. */
    public WeakReference<View> viewRef;
    public WeakReference<View> coplanarSiblingViewRef;
    /** Child width, parent width, parent inner edge, inner margin. */
    public int childWidth;
    public int parentWidth;
    public int parentInnerEdge;
    public int innerMargin;
    /** Seconds of fling velocity added to the sheet edge when deciding where it settles. */
    public float hideFriction = 0.1f;
    public boolean draggable = true;
    /** Registered sheet callbacks. */
    public final Set<Object> callbacks = new LinkedHashSet<>();

    /** setState: settles the sheet when there is one, else just records the state. */
    public void setState(int state) {
        View child = viewRef != null ? viewRef.get() : null;
        if (child == null) {
            setStateInternal(state);
        } else {
            startSettling(state, child, true);
        }
    }

    /** Sets the state now, without moving anything. */
    public void setStateInternal(int state) {
        this.state = state;
    }

    /**
     * Moves child to the left offset of state (expanded or hidden) and sets that state. The
     * stand-in has no drag helper to animate with, so it moves at once whatever animate says.
     */
    public void startSettling(int state, View child, boolean animate) {
        int left;
        if (state == STATE_EXPANDED) {
            left = sheetDelegate.getExpandedOffset();
        } else if (state == STATE_HIDDEN) {
            left = sheetDelegate.getHiddenOffset();
        } else {
            throw new IllegalArgumentException("Cannot settle to state " + state);
        }
        child.offsetLeftAndRight(left - child.getLeft());
        setStateInternal(state);
    }
}
