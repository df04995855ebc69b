// Stand-in for Material's ShapePath: only the members package shape calls.
package shape;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * A piece of outline in local coordinates, kept as lines and cubics so it can be appended to a
 * Path through any Matrix. Shadow angles are the outward normal in degrees (180 left, 270 up).
 */
public class ShapePath {
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float currentShadowAngle;
    public float endShadowAngle;
    /** Shadow turns recorded by addConnectingShadow. */
    public final List<ShadowOperation> shadowOperations = new ArrayList<>();
    // Each entry is {x, y} for a line or {x1, y1, x2, y2, x, y} for a cubic.
    private final List<float[]> operations = new ArrayList<>();

    /** A shadow turning from startAngle by sweepAngle degrees where two pieces meet. */
    public static final class ShadowTurn extends ShadowOperation {
        public final float startAngle;
        public final float sweepAngle;

        public ShadowTurn(float startAngle, float sweepAngle) {
            this.startAngle = startAngle;
            this.sweepAngle = sweepAngle;
        }
    }

    /** Empties the path, starting at (startX, startY) with the shadow turning from start by sweep. */
    public void reset(float startX, float startY, float shadowStartAngle, float shadowSweepAngle) {
        operations.clear();
        shadowOperations.clear();
        this.startX = endX = startX;
        this.startY = endY = startY;
        currentShadowAngle = shadowStartAngle;
        endShadowAngle = (shadowStartAngle + shadowSweepAngle) % 360;
    }

    /** reset for a piece along the local x axis, starting at (startX, 0). */
    public void reset(float startX, float shadowStartAngle, float shadowSweepAngle) {
        reset(startX, 0, shadowStartAngle, shadowSweepAngle);
    }

    public void lineTo(float x, float y) {
        operations.add(new float[] {x, y});
        endX = x;
        endY = y;
    }

    public void cubicTo(float x1, float y1, float x2, float y2, float x, float y) {
        operations.add(new float[] {x1, y1, x2, y2, x, y});
        endX = x;
        endY = y;
    }

    /** Appends the pieces, mapped through transform, to path's current contour. */
    public void applyToPath(Matrix transform, Path path) {
        for (float[] op : operations) {
            float[] p = op.clone();
            transform.mapPoints(p);
            if (p.length == 2) {
                path.lineTo(p[0], p[1]);
            } else {
                path.cubicTo(p[0], p[1], p[2], p[3], p[4], p[5]);
            }
        }
    }

    /** Records a shadow turn to angle unless the shadow already faces that way. */
    public void addConnectingShadow(float angle) {
        float sweep = (angle - currentShadowAngle + 360) % 360;
        if (sweep != 0) {
            shadowOperations.add(new ShadowTurn(currentShadowAngle, sweep));
            currentShadowAngle = angle;
        }
    }
}
