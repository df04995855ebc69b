// Stand-in for Material's shapeable outline provider, serving shape.EdgeOutline and ClipOutline.
package outline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import shape.EdgeOutline;
import shape.ShapeOutline;

public class ShapeOutlineProvider extends ViewOutlineProvider {
    /** 1: serves an EdgeOutline, 2: a ClipOutline. */
    public final int kind;
    public final ShapeOutline shape;

    public ShapeOutlineProvider(int kind, ShapeOutline shape) {
        this.kind = kind;
        this.shape = shape;
    }

    /**
     * An EdgeOutline that applied its shadow gives a round rect of its bounds and shadow size.
     * Otherwise the outline is the shape's path, when there is one.
     */
    @Override
    public void getOutline(View view, Outline outline) {
        if (kind == 1 && ((EdgeOutline) shape).shadowApplied) {
            Rect rect = new Rect();
            shape.bounds.round(rect);
            outline.setRoundRect(rect, ((EdgeOutline) shape).shadowSize);
            return;
        }
        shape.buildPath();
        if (!shape.outlinePath.isEmpty()) {
            outline.setPath(shape.outlinePath);
        }
    }
}
