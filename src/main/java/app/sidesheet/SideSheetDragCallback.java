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
        return behavior.E != STATE_DRAGGING
                && behavior.M_3 != null
                && behavior.M_3.get() == child;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left) {
        SideSheetEdgePolicy edgePolicy = behavior.x;
        int minLeft;
        switch (edgePolicy.mode) {
            case 0:
                minLeft = -edgePolicy.behavior.I;
                break;
            default:
                minLeft = edgePolicy.getExpandedOffset();
                break;
        }
        SideSheetEdgePolicy currentPolicy = behavior.x;
        int maxLeft;
        switch (currentPolicy.mode) {
            case 0:
                maxLeft = currentPolicy.behavior.L;
                break;
            default:
                maxLeft = currentPolicy.behavior.J;
                break;
        }
        return Clamping.clamp(left, minLeft, maxLeft);
    }

    @Override
    public int clampViewPositionVertical(View child, int top) {
        return child.getTop();
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return behavior.I + behavior.L;
    }

    @Override
    public void onViewDragStateChanged(int state) {
        if (state == STATE_DRAGGING && behavior.D) {
            behavior.x(STATE_DRAGGING);
        }
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top) {
        View marginView = behavior.N_3 != null ? (View) behavior.N_3.get() : null;
        if (marginView != null) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) marginView.getLayoutParams();
            if (marginParams != null) {
                SideSheetEdgePolicy edgePolicy = behavior.x;
                int changedViewLeft = changedView.getLeft();
                int changedViewRight = changedView.getRight();
                switch (edgePolicy.mode) {
                    case 0:
                        if (changedViewLeft <= edgePolicy.behavior.J)
                            marginParams.leftMargin = changedViewRight;
                        break;
                    default:
                        if (changedViewLeft <= edgePolicy.behavior.J)
                            marginParams.rightMargin =
                                    edgePolicy.behavior.J - changedViewLeft;
                        break;
                }
                marginView.setLayoutParams(marginParams);
            }
        }

        if (!behavior.S.isEmpty()) {
            behavior.x.getSlideFraction(left);
            Iterator iterator = behavior.S.iterator();
            if (iterator.hasNext()) {
                ListenerCasts.requireCallback(iterator.next());
                throw null;
            }
        }
    }

    @Override
    public void onViewReleased(View releasedChild, float xVelocity, float yVelocity) {
        int targetState;
        if (behavior.x.isVelocityOutward(xVelocity)) {
            targetState = STATE_EXPANDED;
        } else if (behavior.x.isPastSettleThreshold(releasedChild, xVelocity)) {
            if (behavior.x.isFlingFast(xVelocity, yVelocity)
                    || behavior.x.isPastMidpoint(releasedChild)) {
                targetState = STATE_HIDDEN;
            } else {
                targetState = STATE_EXPANDED;
            }
        } else {
            if (xVelocity != 0.f && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                // More horizontal than vertical velocity: hide.
                targetState = STATE_HIDDEN;
            } else {
                int currentLeft = releasedChild.getLeft();
                if (Math.abs(currentLeft - behavior.x.getExpandedOffset())
                        < Math.abs(currentLeft - behavior.x.getHiddenOffset())) {
                    targetState = STATE_EXPANDED;
                } else {
                    targetState = STATE_HIDDEN;
                }
            }
        }
        behavior.z(targetState, releasedChild, true);
    }
}
