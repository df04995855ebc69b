// Stand-in for Material's RoundedCornerTreatment: a quarter circle corner.
package shape;

import corner.CornerTreatment;

public class RoundedCornerTreatment implements CornerTreatment {
    /** Control point distance, as a fraction of the radius, for a cubic quarter circle. */
    private static final float K = 0.5522848f;

    @Override
    public void getCornerPath(float volume, float size, ShapePath shapePath) {
        float r = size * volume;
        // From (0, r) on the left edge round to (r, 0) on the top edge; the shadow turns from
        // facing left (180) to facing up (270).
        shapePath.reset(0, r, 180, 90);
        shapePath.cubicTo(0, r - K * r, r - K * r, 0, r, 0);
    }
}
