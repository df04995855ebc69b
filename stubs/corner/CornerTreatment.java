// Stand-in for Material's CornerTreatment: only the member shape.ShapePathBuilder calls.
package corner;

import shape.ShapePath;

public interface CornerTreatment {
    /**
     * Draws the top left corner into shapePath, from a start point on the left edge to an end
     * point on the top edge; the builder rotates it into place for the other corners.
     */
    void getCornerPath(float volume, float size, ShapePath shapePath);
}
