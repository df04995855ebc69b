/*
 * Animates a content view's margin from its starting value toward zero while a ValueAnimator runs.
 * On each frame the sheet's edge policy decides which margin changes: the left margin in mode 0,
 * the right margin in any other mode.
 */
package app.sidesheet;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

import anim.LerpUtils;

/**
 * {@link ValueAnimator.AnimatorUpdateListener} that applies animated values to the left or right
 * margin, depending on the edge policy's mode.
 */
public final class MarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final SideSheetBehavior behavior;
    public final ViewGroup.MarginLayoutParams marginParams;
    public final int startMargin;
    public final View contentView;

    public MarginAnimatorListener(
            SideSheetBehavior behavior,
            ViewGroup.MarginLayoutParams marginParams,
            int startMargin,
            View contentView) {
        this.behavior = behavior;
        this.marginParams = marginParams;
        this.startMargin = startMargin;
        this.contentView = contentView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        SideSheetEdgePolicy edgePolicy = behavior.sheetDelegate;
        int newMargin = LerpUtils.lerp(animator.getAnimatedFraction(), startMargin, 0);
        // The mode is read from behavior.sheetDelegate on every frame, so the current edge policy
        // picks the margin.
        switch (edgePolicy.mode) {
            case 0:
                marginParams.leftMargin = newMargin;
                break;
            default:
                marginParams.rightMargin = newMargin;
                break;
        }
        // Changing the params fields alone does not trigger a layout pass, so requestLayout is
        // needed for the new margin to take effect.
        contentView.requestLayout();
    }
}
