// Stand-in for Material's CornerSize: only the member package shape calls.
package shape;

import android.graphics.RectF;

public interface CornerSize {
    /** The corner size in pixels for a shape with these bounds. */
    float getCornerSize(RectF bounds);
}
