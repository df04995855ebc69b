/*
 * Sets the outline of a view, using ShapeOutlineProvider in mode 1, and decides whether the shape
 * can be used for a shadow. applyOutline first takes the top-right corner size as shadowSize. It
 * then sets shadowApplied when the shape is a round rect or, with edgeEnabled, when all four
 * corners use RoundedCornerTreatment and only one side's corners are rounded. In that second case
 * attachEdgeForShadow grows the shared bounds and overwrites shadowSize. isClipEnabled then reads
 * shadowApplied and forceClip.
 */
package shape;

import android.graphics.RectF;
import android.view.View;

import outline.ShapeOutlineProvider;

public final class EdgeOutline extends ShapeOutline {

    /**
     * Set in applyOutline from the top-right corner size, or 0 when the appearance or bounds are
     * missing, and replaced by attachEdgeForShadow when that extends the bounds.
     */
    public float shadowSize = 0;
    public boolean shadowApplied = false;

    public EdgeOutline(View view) {
        attachOutline(view);
    }

    private void attachOutline(View view) {
        view.setOutlineProvider(new ShapeOutlineProvider(1, this));
    }

    @Override
    public final void applyOutline(View view) {
        shadowSize = (shapeAppearance != null && bounds != null)
                ? shapeAppearance.topRightCornerSize.getCornerSize(bounds) : 0;
        // Because && stops at the first false term, attachEdgeForShadow runs, and changes bounds,
        // only when every earlier check in that branch has passed.
        shadowApplied =
                (!bounds.isEmpty() && shapeAppearance != null && shapeAppearance.isRoundRect(bounds))
                        || (!bounds.isEmpty()
                        && shapeAppearance != null
                        && edgeEnabled
                        && !shapeAppearance.isRoundRect(bounds)
                        && shapeAppearance.topLeftCorner instanceof RoundedCornerTreatment
                        && shapeAppearance.topRightCorner instanceof RoundedCornerTreatment
                        && shapeAppearance.bottomLeftCorner instanceof RoundedCornerTreatment
                        && shapeAppearance.bottomRightCorner instanceof RoundedCornerTreatment
                        && attachEdgeForShadow(bounds, shapeAppearance));

        view.setClipToOutline(!isClipEnabled());
        if (isClipEnabled()) {
            view.invalidate();
        } else {
            view.invalidateOutline();
        }
    }

    @Override
    public final boolean isClipEnabled() {
        // Clipping is enabled whenever no shadow shape was found, or when forceClip asks for it.
        return !shadowApplied || forceClip;
    }

    // Grows the bounds by the corner size when only the corners along one side are rounded.
    private boolean attachEdgeForShadow(
            RectF bounds, ShapeAppearanceModel shapeAppearance) {
        final float topLeftShadowSize = shapeAppearance.topLeftCornerSize.getCornerSize(bounds);
        final float topRightShadowSize = shapeAppearance.topRightCornerSize.getCornerSize(bounds);
        final float bottomLeftShadowSize = shapeAppearance.bottomLeftCornerSize.getCornerSize(bounds);
        final float bottomRightShadowSize = shapeAppearance.bottomRightCornerSize.getCornerSize(bounds);

        // The first matching case wins. For bounds 0,0,100,50 with top-left and bottom-left sizes
        // 0 and both right sizes 10, left becomes -10 and shadowSize 10. If all four sizes are 0,
        // this first case matches, leaving the bounds unchanged and returning true.
        if (topLeftShadowSize == 0 && bottomLeftShadowSize == 0 && topRightShadowSize == bottomRightShadowSize) {
            // Only the right corners are rounded: extend to the left.
            bounds.set(bounds.left - topRightShadowSize, bounds.top, bounds.right, bounds.bottom);
            shadowSize = topRightShadowSize;
            return true;
        } else if (topLeftShadowSize == 0 && topRightShadowSize == 0 && bottomLeftShadowSize == bottomRightShadowSize) {
            // Only the bottom corners are rounded: extend upwards.
            bounds.set(bounds.left, bounds.top - bottomLeftShadowSize, bounds.right, bounds.bottom);
            shadowSize = bottomLeftShadowSize;
            return true;
        } else if (topRightShadowSize == 0 && bottomRightShadowSize == 0 && topLeftShadowSize == bottomLeftShadowSize) {
            // Only the left corners are rounded: extend to the right.
            bounds.set(bounds.left, bounds.top, bounds.right + topLeftShadowSize, bounds.bottom);
            shadowSize = topLeftShadowSize;
            return true;
        } else if (bottomLeftShadowSize == 0 && bottomRightShadowSize == 0 && topLeftShadowSize == topRightShadowSize) {
            // Only the top corners are rounded: extend downwards.
            bounds.set(bounds.left, bounds.top, bounds.right, bounds.bottom + topLeftShadowSize);
            shadowSize = topLeftShadowSize;
            return true;
        } else {
            // Corner sizes that fit none of the four cases leave the bounds as they were, and
            // shadowApplied becomes false.
            return false;
        }
    }


}
