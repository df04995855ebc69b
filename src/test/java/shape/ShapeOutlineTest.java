/*
 * Tests the shape path builder and the two outline kinds, EdgeOutline and ClipOutline, on a real
 * View with native graphics, so Path, Region and Outline measure real geometry. model builds a
 * ShapeAppearanceModel with RoundedCornerTreatment on the top corners, the given treatment on the
 * bottom corners, and fixed sizes. contains rasterises a path into a Region to test single points.
 * The first test checks the built path and the shadow operations a DrawablePathListener records;
 * the second checks when applyOutline enables view clipping and what outline results.
 */
package shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;

import corner.CornerTreatment;
import listener.DrawablePathListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeOutlineTest {
    private static final CornerTreatment ROUND = new RoundedCornerTreatment();
    private final View view = new View(RuntimeEnvironment.getApplication());

    // Top corners ROUND; sizes clockwise from top left.
    private static ShapeAppearanceModel model(CornerTreatment bottom, float... sizes) {
        ShapeAppearanceModel model = new ShapeAppearanceModel();
        model.topLeftCorner = model.topRightCorner = ROUND;
        model.bottomLeftCorner = model.bottomRightCorner = bottom;
        // Each size is a constant lambda that ignores its bounds argument.
        model.topLeftCornerSize = b -> sizes[0];
        model.topRightCornerSize = b -> sizes[1];
        model.bottomRightCornerSize = b -> sizes[2];
        model.bottomLeftCornerSize = b -> sizes[3];
        return model;
    }

    private static boolean contains(Path path, int x, int y) {
        Region region = new Region();
        // The clip region spans -1 to 200, which covers the 100 by 60 bounds used here.
        region.setPath(path, new Region(-1, -1, 200, 200));
        return region.contains(x, y);
    }

    @Test
    public void buildsClosedPathFromCornersAndEdges() {
        ClipOutline shape = new ClipOutline(view);
        // The bottom treatment only resets the corner path, and both bottom sizes are 0.
        shape.shapeAppearance = model((volume, size, path) -> path.reset(0, 0, 180, 90), 20, 20, 0, 0);
        shape.bounds.set(0, 0, 100, 60);
        shape.buildPath();
        Path path = shape.outlinePath;
        PathMeasure measure = new PathMeasure(path, false);
        assertTrue(measure.isClosed());
        // The rectangle's perimeter, with two corners of 20 rounded.
        assertEquals(320 - 80 + 20 * Math.PI, measure.getLength(), 0.5);
        // Points near the rounded top corners fall outside the path, while points near the square
        // bottom corners and the middle of the top edge fall inside.
        assertFalse(contains(path, 2, 2) || contains(path, 98, 2));
        assertTrue(contains(path, 2, 58) && contains(path, 98, 58) && contains(path, 50, 1));

        // A listener's drawable gets every corner's and edge's shadow.
        ShadowShapeDrawable drawable = new ShadowShapeDrawable();
        // Bits 0 to 7 are set first, and building every corner and edge must clear all of them.
        drawable.shadowCompatFlags.set(0, 8);
        ShapePathProvider.instance.getShapePath(
                shape.shapeAppearance, 1f, shape.bounds, new DrawablePathListener(drawable), path);
        assertTrue(drawable.shadowCompatFlags.isEmpty());
        assertTrue(drawable.cornerShadowOps[3] != null && drawable.edgeShadowOps[3] != null);
    }

    @Test
    public void outlinesDecideClipping() {
        EdgeOutline edge = new EdgeOutline(view);
        edge.shapeAppearance = model(ROUND, 10, 10, 10, 10);
        edge.bounds.set(0, 0, 100, 60);
        edge.applyOutline(view);
        assertTrue(view.getClipToOutline());
        Outline outline = new Outline();
        view.getOutlineProvider().getOutline(view, outline);
        // With four equal corners of 10, the outline is a rounded rectangle of radius 10.
        assertEquals(10, outline.getRadius(), 0);

        // Top corners round only: a shadow needs edges enabled, then the bounds grow down.
        edge.shapeAppearance = model(ROUND, 10, 10, 0, 0);
        edge.applyOutline(view);
        assertFalse(view.getClipToOutline());
        edge.edgeEnabled = true;
        edge.applyOutline(view);
        assertTrue(view.getClipToOutline());
        assertEquals(new RectF(0, 0, 100, 70), edge.bounds);
        // forceClip turns clipping off, here and again for the ClipOutline below.
        edge.forceClip = true;
        edge.applyOutline(view);
        assertFalse(view.getClipToOutline());

        // A ClipOutline clips unless forced, and its outline is the shape's path.
        ClipOutline clip = new ClipOutline(view);
        clip.shapeAppearance = edge.shapeAppearance;
        clip.bounds.set(0, 0, 100, 60);
        clip.applyOutline(view);
        assertTrue(view.getClipToOutline());
        outline = new Outline();
        view.getOutlineProvider().getOutline(view, outline);
        // The outline is neither empty nor a plain rectangle, because it is built from the shape's
        // path.
        assertFalse(outline.isEmpty() || outline.getRect(new Rect()));
        clip.forceClip = true;
        clip.applyOutline(view);
        assertFalse(view.getClipToOutline());
    }
}
