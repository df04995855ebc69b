/*
 * Builds the Path of a shape from its four corner treatments and corner sizes, reusing its scratch
 * fields on every call, so one instance serves one build at a time. getShapePath first works out
 * each corner's path and its transforms, then goes round the corners in order: top-right,
 * bottom-right, bottom-left and top-left. For each corner it appends the corner, then the edge to
 * the next corner. An edge that crosses one of its corners goes into a separate path that is
 * joined to the result at the end. When a listener is given, each corner and edge also stores a
 * shadow operation on the listener's drawable.
 */
package shape;

import corner.CornerTreatment;
import listener.DrawablePathListener;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.BitSet;

public final class ShapePathBuilder {
    /**
     * One entry per corner, indexed 0 top-right, 1 bottom-right, 2 bottom-left and 3 top-left;
     * every entry is filled again on each build.
     */
    public final ShapePath[] cornerShapes = new ShapePath[4];
    public final Matrix[] cornerTransforms = new Matrix[4];
    public final Matrix[] edgeTransforms = new Matrix[4];
    public final PointF tempPoint = new PointF();
    public final Path edgePath = new Path();
    public final Path rectPath = new Path();
    public final ShapePath edgeShape = new ShapePath();
    public final float[] tempPoints = new float[2];
    public final float[] tempPoints2 = new float[2];
    public final Path cornerPath = new Path();
    public final Path boundsPath = new Path();

    /**
     * Always true after construction, so the intersection test for edges always runs.
     */
    public final boolean clipEdges;

    public ShapePathBuilder() {
        clipEdges = true;
        for (int i = 0; i < 4; i++) {
            cornerShapes[i] = new ShapePath();
            cornerTransforms[i] = new Matrix();
            edgeTransforms[i] = new Matrix();
        }
    }

    // Calculates the path for the given bounds and shape appearance. Edges that overlap a corner
    // are collected separately and joined to the path with Path.op().
    public final void getShapePath(
            ShapeAppearanceModel shapeAppearance,
            float volume,
            RectF bounds,
            DrawablePathListener pathListener,
            Path path) {

        // Rewinding clears the output path and the scratch paths from the previous build; rectPath
        // is then the bounds rectangle used later for the edge difference.
        path.rewind();
        edgePath.rewind();
        rectPath.rewind();
        rectPath.addRect(bounds, Path.Direction.CW);

        // Calculate all corner Paths and their transforms to later calculate all edge paths.
        for (int index = 0; index < 4; index++) {
            setCornerPathAndTransform(shapeAppearance, volume, bounds, index);
        }

        // The first loop must finish before this one, because each edge reads the next corner's
        // path and transform, and the last edge wraps around to corner 0.
        for (int index = 0; index < 4; index++) {
            appendCornerPath(index, path, pathListener);
            appendEdgePath(index, bounds, path, pathListener);
        }
        path.close();

        edgePath.close();
        // Edges that crossed a corner were not drawn into path, so they are added back here as a
        // union.
        if (!edgePath.isEmpty()) {
            path.op(edgePath, Path.Op.UNION);
        }
    }

    // Generate the corner Path and corner transform, which are used to translate the edgePath.
    private void setCornerPathAndTransform(
            ShapeAppearanceModel shapeAppearanceModel,
            float volume,
            RectF bounds,
            int index) {
        CornerSize cornerSize;
        switch(index) {
            case 1: cornerSize = shapeAppearanceModel.bottomRightCornerSize; break;
            case 2: cornerSize = shapeAppearanceModel.bottomLeftCornerSize; break;
            case 3: cornerSize = shapeAppearanceModel.topLeftCornerSize; break;
            default:   cornerSize = shapeAppearanceModel.topRightCornerSize; break;
        }

        CornerTreatment cornerTreatment;
        switch(index) {
            case 1: cornerTreatment  = shapeAppearanceModel.bottomRightCorner; break;
            case 2: cornerTreatment  = shapeAppearanceModel.bottomLeftCorner; break;
            case 3: cornerTreatment  = shapeAppearanceModel.topLeftCorner; break;
            default:   cornerTreatment = shapeAppearanceModel.topRightCorner; break;
        }

        ShapePath shapePath = cornerShapes[index];
        cornerTreatment.getCornerPath(volume, cornerSize.getCornerSize(bounds), shapePath);

        // Each corner is rotated a quarter turn from the one before: index 0 by 90, 1 by 180, 2 by
        // 270 and 3 by 0 degrees.
        float edgeAngle = (index + 1) % 4 * 90;
        Matrix transform = cornerTransforms[index];
        transform.reset();
        float x;
        float y;
        switch (index) {
            case 1: x = bounds.right; y = bounds.bottom; break;
            case 2: x = bounds.left; y = bounds.bottom; break;
            case 3: x = bounds.left; y = bounds.top; break;
            default: x = bounds.right; y = bounds.top; break;
        }
        tempPoint.set(x, y);
        transform.setTranslate(tempPoint.x, tempPoint.y);
        // Rotate the corner, since corners are specified starting at top left.
        transform.preRotate(edgeAngle);

        // Map the end point of the corner path; it is the start point of the following edge.
        tempPoints[0] = shapePath.endX;
        tempPoints[1] = shapePath.endY;
        transform.mapPoints(tempPoints);

        // Generate the edge transform, which is used to translate the edge.
        Matrix edgeTransform = edgeTransforms[index];
        edgeTransform.reset();
        // The edge starts at the corner's mapped end point and keeps the corner's rotation, so a
        // line along its local x axis runs along that side.
        edgeTransform.setTranslate(tempPoints[0], tempPoints[1]);
        edgeTransform.preRotate(edgeAngle);
    }

    // Append a corner Path. Also adds a line to connect the previous edge to it.
    private void appendCornerPath(int index, Path sPath, DrawablePathListener pathListener) {
        ShapePath shapePath = cornerShapes[index];
        Matrix matrix = cornerTransforms[index];

        tempPoints[0] = shapePath.startX;
        tempPoints[1] = shapePath.startY;
        matrix.mapPoints(tempPoints);

        // Corner 0 starts the contour; each later corner is joined by a straight line from where
        // the previous edge ended.
        if (index == 0) {
            sPath.moveTo(tempPoints[0], tempPoints[1]);
        } else {
            sPath.lineTo(tempPoints[0], tempPoints[1]);
        }

        cornerShapes[index].applyToPath(cornerTransforms[index], sPath);
        if (pathListener != null) {
            ShapePath cornerShape = cornerShapes[index];
            Matrix cornerTransform = cornerTransforms[index];
            // A listener's drawable must be a ShadowShapeDrawable, or this cast fails. Bits 0 to 3
            // of the flags belong to corners, and appendEdgePath clears bits 4 to 7 for edges.
            BitSet shadowFlags = ((ShadowShapeDrawable) pathListener.drawable).shadowCompatFlags;
            shadowFlags.set(index, false);
            ShadowOperation[] cornerShadows = ((ShadowShapeDrawable) pathListener.drawable).cornerShadowOps;
            cornerShape.addConnectingShadow(cornerShape.endShadowAngle);
            // The matrix and the operation list are copied because cornerTransforms and the corner
            // shapes are reused on the next build.
            Matrix transformCopy = new Matrix(cornerTransform);
            ArrayList operations = new ArrayList<>(cornerShape.shadowOperations);
            cornerShadows[index] = new PathShadowOperation(operations, transformCopy);
        }
    }

    // Append the edge that follows the corner at index. An edge that overlaps a corner is
    // collected in edgePath instead of the main path.
    private void appendEdgePath(
            int index, RectF bounds, Path sPath, DrawablePathListener pathListener) {
        // The edge runs from this corner's mapped end to the next corner's mapped start; after
        // index 3 it wraps to corner 0.
        int nextIndex = (index + 1) % 4;
        ShapePath shapePath = cornerShapes[index];
        tempPoints[0] = shapePath.endX;
        tempPoints[1] = shapePath.endY;
        cornerTransforms[index].mapPoints(tempPoints);
        ShapePath nextShapePath = cornerShapes[nextIndex];
        tempPoints2[0] = nextShapePath.startX;
        tempPoints2[1] = nextShapePath.startY;
        cornerTransforms[nextIndex].mapPoints(tempPoints2);
        // The gap is shortened by 0.001 and clamped at 0, so corners that meet or overlap give an
        // edge of zero length instead of a negative one. A gap of 80 gives 79.999.
        float edgeLength = Math.max(
                (float) Math.hypot(tempPoints[0] - tempPoints2[0], tempPoints[1] - tempPoints2[1]) - 0.001F,
                0.0F);

        tempPoints[0] = shapePath.endX;
        tempPoints[1] = shapePath.endY;
        cornerTransforms[index].mapPoints(tempPoints);
        float edgeCenter;
        float cornerEnd;
        if (index != 1 && index != 3) {
            edgeCenter = bounds.centerY();
            cornerEnd = tempPoints[1];
        } else {
            edgeCenter = bounds.centerX();
            cornerEnd = tempPoints[0];
        }
        Math.abs(edgeCenter - cornerEnd);

        float edgeAngle = 270;
        edgeShape.reset(0.0F, edgeAngle, 0.0F);
        // The edge is drawn as a straight line along local x, and edgeTransforms[index] places and
        // rotates it onto the side.
        edgeShape.lineTo(edgeLength, 0.0F);
        cornerPath.reset();
        edgeShape.applyToPath(edgeTransforms[index], cornerPath);
        // The first check gets a copy because intersectsCornerBounds changes the path passed to
        // it; the second check changes cornerPath itself.
        if (clipEdges && (intersectsCornerBounds(new Path(cornerPath), index) || intersectsCornerBounds(cornerPath, nextIndex))) {
            cornerPath.op(cornerPath, rectPath, Path.Op.DIFFERENCE);
            tempPoints[0] = edgeShape.startX;
            tempPoints[1] = edgeShape.startY;
            edgeTransforms[index].mapPoints(tempPoints);
            // A crossing edge starts its own contour with a moveTo in edgePath, so the main path
            // does not draw it.
            edgePath.moveTo(tempPoints[0], tempPoints[1]);
            edgeShape.applyToPath(edgeTransforms[index], edgePath);
        } else {
            // Otherwise the edge continues the main contour from the end of the corner just added.
            edgeShape.applyToPath(edgeTransforms[index], sPath);
        }
        if (pathListener != null) {
            Matrix edgeTransform = edgeTransforms[index];
            ((ShadowShapeDrawable) pathListener.drawable).shadowCompatFlags.set(index + 4, false);
            ShadowOperation[] edgeShadows = ((ShadowShapeDrawable) pathListener.drawable).edgeShadowOps;
            edgeShape.addConnectingShadow(edgeShape.endShadowAngle);
            Matrix transformCopy = new Matrix(edgeTransform);
            ArrayList operations = new ArrayList<>(edgeShape.shadowOperations);
            // Edge shadow operations are stored per edge index, with copied list and matrix for
            // the same reason as the corners.
            edgeShadows[index] = new PathShadowOperation(operations, transformCopy);
        }
    }

    /**
     * Draws the corner at edgeIndex into boundsPath and intersects the given path with it in
     * place, so the caller's path is left holding only the overlap. It reports true when that
     * overlap has a non-empty bounding box.
     */
    public final boolean intersectsCornerBounds(Path edgePath, int edgeIndex) {
        boundsPath.reset();
        cornerShapes[edgeIndex].applyToPath(cornerTransforms[edgeIndex], boundsPath);
        RectF rect = new RectF();

        // Intersect the edge path with the corner path and check what remains.
        edgePath.computeBounds(rect, true);
        boundsPath.computeBounds(rect, true);
        edgePath.op(boundsPath, Path.Op.INTERSECT);
        edgePath.computeBounds(rect, true);

        return !rect.isEmpty() || rect.width() > 1 && rect.height() > 1;
    }
}
