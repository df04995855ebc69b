/*
 * Checks the side sheet's drag callback, edge policies, margin animation, hide command and saved
 * state under Robolectric by laying out a View and reading back the behaviour's state and the
 * view's left. Each test calls place before its asserts, and later steps build on earlier ones.
 */
package app.sidesheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.os.Parcel;
import android.view.AbsSavedState;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SideSheetTest {
    // Sheet 300 wide, parent 1000, inner margin 16: expanded/hidden left is 684/1000 at the right
    // edge, 16/-316 at the left.
    private final SideSheetBehavior behavior = new SideSheetBehavior();
    private final View sheet = new View(RuntimeEnvironment.getApplication());
    private final SideSheetDragCallback callback = new SideSheetDragCallback(behavior);

    private void place(int mode, int sheetLeft) {
        // Mode 1 gives the right-edge offsets and mode 0 the left-edge ones quoted above.
        behavior.sheetDelegate = new SideSheetEdgePolicy(behavior, mode);
        behavior.childWidth = 300;
        behavior.parentWidth = 1000;
        behavior.innerMargin = 16;
        behavior.viewRef = new WeakReference<>(sheet);
        sheet.layout(sheetLeft, 0, sheetLeft + 300, 500);
    }

    private void release(int fromLeft, float xVelocity, int state, int left) {
        // Shifts the sheet by the difference, so its left lands at fromLeft wherever it was
        // before.
        sheet.offsetLeftAndRight(fromLeft - sheet.getLeft());
        callback.onViewReleased(sheet, xVelocity, 0);
        // 3 and 5 are SideSheetBehavior's expanded and hidden states.
        assertEquals(state, behavior.state);
        assertEquals(left, sheet.getLeft());
    }

    @Test
    public void dragClampsAndReleaseSettles() {
        place(1, 684);
        assertEquals(684, callback.clampViewPositionHorizontal(sheet, 500));
        assertEquals(1000, callback.clampViewPositionHorizontal(sheet, 1200));
        assertTrue(callback.tryCaptureView(sheet, 0));
        // Once the drag state is 1, a second capture is refused.
        callback.onViewDragStateChanged(1);
        assertFalse(callback.tryCaptureView(sheet, 0));

        release(900, -200, 3, 684); // outward fling
        release(900, 0, 5, 1000); // past the midpoint 842
        release(700, 0, 3, 684);
        release(700, 800, 5, 1000); // fast inward fling
        place(0, 0);
        // At the left edge the drag clamp stops at -300, minus the sheet width, not at the hidden
        // left -316.
        assertEquals(-300, callback.clampViewPositionHorizontal(sheet, -400));
        // Near 0 after the velocity: sideways velocity hides, else the nearer offset wins.
        release(0, -4, 5, -316);
        release(0, 0, 3, 16);
    }

    @Test
    public void marginFollowsAndAnimates() {
        View content = new View(sheet.getContext());
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(10, 10);
        content.setLayoutParams(params);
        behavior.coplanarSiblingViewRef = new WeakReference<>(content);
        place(1, 800);
        // Fits (1000 - 842) / (1000 - 684) = 158 / 316.
        assertEquals(0.5f, behavior.sheetDelegate.getSlideFraction(842), 1e-6f);
        callback.onViewPositionChanged(sheet, 800, 0);
        // 1000 - 800 = 200.
        assertEquals(200, params.rightMargin);
        place(0, -100);
        // Fits (-233 + 316) / (16 + 316) = 83 / 332.
        assertEquals(0.25f, behavior.sheetDelegate.getSlideFraction(-233), 1e-6f);
        callback.onViewPositionChanged(sheet, -100, 0);
        // -100 + 300 = 200.
        assertEquals(200, params.leftMargin);

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        // A null interpolator makes ValueAnimator linear, so the fraction maps straight to the
        // margin: 200 × (1 - 0.25) = 150 on the left, then 200 × (1 - 0.75) = 50 on the right
        // after the policy switches edges.
        animator.setInterpolator(null);
        animator.addUpdateListener(new MarginAnimatorListener(behavior, params, 200, content));
        animator.setCurrentFraction(0.25f);
        assertEquals(150, params.leftMargin);
        // Swapping the delegate mid-animation changes which margin the same listener writes.
        behavior.sheetDelegate = new SideSheetEdgePolicy(behavior, 1);
        animator.setCurrentFraction(0.75f);
        assertEquals(50, params.rightMargin);
    }

    @Test
    public void hideCommandAndSavedState() {
        place(1, 684);
        assertTrue(new HideSheetClickListener(behavior, 5).onClick(sheet));
        assertEquals(5, behavior.state);
        assertEquals(1000, sheet.getLeft());

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(new SheetSavedState(AbsSavedState.EMPTY_STATE, behavior), 0);
        // Rewinds the parcel so the read starts at what was written.
        parcel.setDataPosition(0);
        SheetSavedState restored = parcel.readParcelable(getClass().getClassLoader());
        parcel.recycle();
        assertEquals(5, restored.sheetState);
    }
}
