/*
 * Drives dragging of a side sheet. It decides which view may be captured, bounds the sheet's
 * horizontal position for the current edge, and keeps a coplanar sibling's margin in step with the
 * sheet. On release it chooses expanded or hidden and asks the behavior to settle there.
 * Edge-specific rules come from behavior.sheetDelegate, which each method reads afresh, and the
 * states 1, 3 and 5 are the behavior's own values.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

import drag.DragCallback;

import numeric.Clamping;

import support.ListenerCasts;

import java.util.Iterator;

public final class SideSheetDragCallback extends DragCallback {
    private static final int STATE_DRAGGING = 1;
    private static final int STATE_EXPANDED = 3;
    private static final int STATE_HIDDEN = 5;

    public final SideSheetBehavior behavior;

    public SideSheetDragCallback(SideSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // Refuses capture while already dragging, and accepts only the view currently held in
        // viewRef; a null viewRef refuses every capture.
        return behavior.state != STATE_DRAGGING
                && behavior.viewRef != null
                && behavior.viewRef.get() == child;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left) {
        // In mode 0 the lower bound is minus the child width; in any other mode it is the expanded
        // offset.
        SideSheetEdgePolicy edgePolicy = behavior.sheetDelegate;
        int minLeft;
        switch (edgePolicy.mode) {
            case 0:
                minLeft = -edgePolicy.behavior.childWidth;
                break;
            default:
                minLeft = edgePolicy.getExpandedOffset();
                break;
        }
        SideSheetEdgePolicy currentPolicy = behavior.sheetDelegate;
        int maxLeft;
        switch (currentPolicy.mode) {
            case 0:
                maxLeft = currentPolicy.behavior.innerMargin;
                break;
            default:
                maxLeft = currentPolicy.behavior.parentWidth;
                break;
        }
        // For example, on the right edge with parentWidth 1080, childWidth 300 and innerMargin 20,
        // the expanded offset is max(0, 1080-300-20) = 760, so the bounds are 760 and 1080.
        return Clamping.clamp(left, minLeft, maxLeft);
    }

    @Override
    public int clampViewPositionVertical(View child, int top) {
        // Returning the current top keeps the sheet from moving vertically.
        return child.getTop();
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        // Both edges use the same range: the child width plus innerMargin.
        return behavior.childWidth + behavior.innerMargin;
    }

    @Override
    public void onViewDragStateChanged(int state) {
        // Only a drag start on a draggable behavior switches it to the dragging state. Settling
        // starts from onViewReleased instead.
        if (state == STATE_DRAGGING && behavior.draggable) {
            behavior.setStateInternal(STATE_DRAGGING);
        }
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top) {
        // A sibling exists only if both the reference and the view it holds are non-null, and only
        // then is its margin updated.
        View marginView = behavior.coplanarSiblingViewRef != null ? behavior.coplanarSiblingViewRef.get() : null;
        if (marginView != null) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) marginView.getLayoutParams();
            if (marginParams != null) {
                SideSheetEdgePolicy edgePolicy = behavior.sheetDelegate;
                int changedViewLeft = changedView.getLeft();
                int changedViewRight = changedView.getRight();
                switch (edgePolicy.mode) {
                    case 0:
                        // Left edge: the sibling's left margin becomes the sheet's right edge, so
                        // a sheet spanning -100 to 200 gives 200.
                        if (changedViewLeft <= edgePolicy.behavior.parentWidth)
                            marginParams.leftMargin = changedViewRight;
                        break;
                    default:
                        // Right edge: the margin is the width the sheet covers, so parentWidth
                        // 1080 and a sheet left of 800 give 280. A sheet whose left edge is past
                        // parentWidth leaves the margin unchanged.
                        if (changedViewLeft <= edgePolicy.behavior.parentWidth)
                            marginParams.rightMargin =
                                    edgePolicy.behavior.parentWidth - changedViewLeft;
                        break;
                }
                // Setting the params back on the view makes it lay out again with the new margin.
                marginView.setLayoutParams(marginParams);
            }
        }

        if (!behavior.callbacks.isEmpty()) {
            behavior.sheetDelegate.getSlideFraction(left);
            Iterator iterator = behavior.callbacks.iterator();
            if (iterator.hasNext()) {
                ListenerCasts.requireCallback(iterator.next());
                throw null;
            }
        }
    }

    @Override
    public void onViewReleased(View releasedChild, float xVelocity, float yVelocity) {
        int targetState;
        // A fling toward the open side, rightward for the left edge and leftward for the right
        // edge, always expands.
        if (behavior.sheetDelegate.isVelocityOutward(xVelocity)) {
            targetState = STATE_EXPANDED;
        } else if (behavior.sheetDelegate.isPastSettleThreshold(releasedChild, xVelocity)) {
            // For example, on the right edge with expanded offset 760 and hidden offset 1080, the
            // midpoint is 920, so a left of 950 hides even without a fast fling.
            if (behavior.sheetDelegate.isFlingFast(xVelocity, yVelocity)
                    || behavior.sheetDelegate.isPastMidpoint(releasedChild)) {
                targetState = STATE_HIDDEN;
            } else {
                targetState = STATE_EXPANDED;
            }
        } else {
            if (xVelocity != 0.f && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                // More horizontal than vertical velocity: hide.
                targetState = STATE_HIDDEN;
            } else {
                // For example, on the left edge with childWidth 300, innerMargin 20 and
                // parentInnerEdge 0, expanded is 20 and hidden is -320. At left 0 the distances
                // are 20 and 320, so the sheet expands. A tie goes to hidden.
                int currentLeft = releasedChild.getLeft();
                if (Math.abs(currentLeft - behavior.sheetDelegate.getExpandedOffset())
                        < Math.abs(currentLeft - behavior.sheetDelegate.getHiddenOffset())) {
                    targetState = STATE_EXPANDED;
                } else {
                    targetState = STATE_HIDDEN;
                }
            }
        }
        behavior.startSettling(targetState, releasedChild, true);
    }
}
