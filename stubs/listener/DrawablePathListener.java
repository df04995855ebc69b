// Stand-in for Material's path listener: tells ShapePathBuilder which drawable gets the shadows.
package listener;

import shape.ShadowShapeDrawable;

public class DrawablePathListener {
    public final ShadowShapeDrawable drawable;

    public DrawablePathListener(ShadowShapeDrawable drawable) {
        this.drawable = drawable;
    }
}
