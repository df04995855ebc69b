package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import shared.TypedBase;

/** Encapsulates behavior replicated across right vs left side sheet modes. */
public final class SideSheetEdgePolicy extends TypedBase {
    // Mode 0 is the left edge, any other mode the right edge.
    public final int mode;
    public final SideSheetBehavior behavior;

    public SideSheetEdgePolicy(SideSheetBehavior behavior, int mode) {
        super(7);
        this.mode = mode;
        this.behavior = behavior;
    }

    public final float getSlideFraction(int left) {
        switch (mode) {
            case 0:
                {
                    float hiddenOffset = getHiddenOffset();
                    return (left - hiddenOffset) / (getExpandedOffset() - hiddenOffset);
                }
            default:
                {
                    float hiddenOffset = getHiddenOffset();
                    return (hiddenOffset - left) / (hiddenOffset - getExpandedOffset());
                }
        }
    }

    public final int getExpandedOffset() {
        switch (mode) {
            case 0:
                return Math.max(0, behavior.parentInnerEdge + behavior.innerMargin);
            default:
                return Math.max(0, getHiddenOffset() - behavior.childWidth - behavior.innerMargin);
        }
    }

    public final int getHiddenOffset() {
        switch (mode) {
            case 0:
                return -behavior.childWidth - behavior.innerMargin;
            default:
                return behavior.parentWidth;
        }
    }

    public final boolean isVelocityOutward(float xVelocity) {
        switch (mode) {
            case 0:
                return xVelocity > 0.0f;
            default:
                return xVelocity < 0.0f;
        }
    }

    /**
     * Compares the child's outer edge with half of the offset range; true means it is nearer the
     * hidden side.
     */
    public final boolean isPastMidpoint(View child) {
        switch (mode) {
            case 0:
                return child.getRight() < (getExpandedOffset() - getHiddenOffset()) / 2;
            default:
                return child.getLeft() > (getExpandedOffset() + getHiddenOffset()) / 2;
        }
    }

    public final boolean isFlingFast(float xVelocity, float yVelocity) {
        switch (mode) {
            case 0:
                return Math.abs(xVelocity) > Math.abs(yVelocity)
                        && Math.abs(xVelocity) > 500;
            default:
                return Math.abs(xVelocity) > Math.abs(yVelocity)
                        && Math.abs(xVelocity) > 500;
        }
    }

    /**
     * Whether the child's edge, moved by the velocity over the behavior's settle time, is more
     * than half a pixel away from zero.
     */
    public final boolean isPastSettleThreshold(View child, float xVelocity) {
        switch (mode) {
            case 0:
                return Math.abs(child.getLeft() + (xVelocity * behavior.hideFriction)) > 0.5f;
            default:
                return Math.abs(child.getRight() + (xVelocity * behavior.hideFriction)) > 0.5f;
        }
    }
}
