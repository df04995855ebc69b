// Stand-in for Material's path shadow operation: one corner's or edge's shadow steps.
package shape;

import android.graphics.Matrix;

import java.util.List;

public class PathShadowOperation extends ShadowOperation {
    /** The piece's shadow steps in local coordinates, and the transform that places them. */
    public final List<ShadowOperation> operations;
    public final Matrix transform;

    public PathShadowOperation(List<ShadowOperation> operations, Matrix transform) {
        this.operations = operations;
        this.transform = transform;
    }
}
