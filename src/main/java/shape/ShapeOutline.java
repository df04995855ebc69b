/*
 * Holds the shared state of a view outline: its bounds, shape appearance, a reusable path and two
 * flags that subclasses read. buildPath fills outlinePath from the bounds and appearance, and
 * subclasses decide in applyOutline and isClipEnabled how the view uses it.
 */
package shape;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public abstract class ShapeOutline {
    public boolean forceClip = false;
    public boolean edgeEnabled = false;
    public RectF bounds = new RectF();
    public ShapeAppearanceModel shapeAppearance;
    public final Path outlinePath = new Path();

    public final void buildPath() {
        // Don't calculate the Path if the bounds are inverted or not numbers.
        if (!(bounds.left <= bounds.right)
                || !(bounds.top <= bounds.bottom)
                || shapeAppearance == null) {
            return;
        }
        // The same outlinePath is rewound and refilled on every call, with a volume of 1 and no
        // shadow listener.
        ShapePathProvider.instance
                .getShapePath(shapeAppearance, 1f, bounds, /* pathListener= */ null, outlinePath);
    }

    public abstract void applyOutline(View view);

    public abstract boolean isClipEnabled();
}
