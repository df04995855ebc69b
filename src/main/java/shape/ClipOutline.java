/*
 * Sets the outline of a view, using ShapeOutlineProvider in mode 2 with this object. applyOutline
 * sets outline clipping from isClipEnabled, which here depends only on forceClip. It then asks the
 * view to redraw when that is true, or to recompute its outline when it is false.
 */
package shape;

import android.view.View;

import outline.ShapeOutlineProvider;

public final class ClipOutline extends ShapeOutline {

    public ClipOutline(View view) {
        attachOutline(view);
    }

    private void attachOutline(View view) {
        view.setOutlineProvider(new ShapeOutlineProvider(2, this));
    }
    @Override
    public final void applyOutline(View view) {
        // When isClipEnabled returns true, clip-to-outline is turned off and only a redraw is
        // requested; otherwise clipping is turned on and the outline is recomputed.
        view.setClipToOutline(!isClipEnabled());
        if (isClipEnabled()) {
            view.invalidate();
        } else {
            view.invalidateOutline();
        }
    }


    @Override
    public final boolean isClipEnabled() {
        return forceClip;
    }
}
