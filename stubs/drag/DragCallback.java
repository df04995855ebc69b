// Stand-in for ViewDragHelper.Callback: the callbacks app.sidesheet overrides.
package drag;

import android.view.View;

public abstract class DragCallback {
    /** Whether the user may start dragging child with pointerId. */
    public abstract boolean tryCaptureView(View child, int pointerId);

    public int clampViewPositionHorizontal(View child, int left) {
        return 0;
    }

    public int clampViewPositionVertical(View child, int top) {
        return 0;
    }

    public int getViewHorizontalDragRange(View child) {
        return 0;
    }

    public void onViewDragStateChanged(int state) {
    }

    public void onViewPositionChanged(View changedView, int left, int top) {
    }

    public void onViewReleased(View releasedChild, float xVelocity, float yVelocity) {
    }
}
