// Stand-in for AndroidX's DrawerLayout: children with a layout_gravity are drawers, shown over the
// content when open and hidden when closed.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class DrawerLayout extends FrameLayout {
    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);
    }

    final ArrayList<DrawerListener> listeners = new ArrayList<>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static int gravityOf(View child) {
        return ((LayoutParams) child.getLayoutParams()).gravity;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (gravityOf(child) != LayoutParams.UNSPECIFIED_GRAVITY) {
            child.setVisibility(GONE);
        }
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    /** The drawer on the given edge, or null. */
    public View findDrawerWithGravity(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // START matches only a child declared START, not LEFT, since no layout direction is
            // resolved.
            if ((gravityOf(child) & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == gravity) {
                return child;
            }
        }
        return null;
    }

    public static boolean isDrawerOpen(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (gravityOf(child) != LayoutParams.UNSPECIFIED_GRAVITY && isDrawerOpen(child)) {
                setOpen(child, false);
            }
        }
    }

    public void openDrawer(int gravity) {
        // With no drawer on that edge this throws NullPointerException, whereas DrawerLayout
        // throws IllegalArgumentException.
        setOpen(findDrawerWithGravity(gravity), true);
    }

    void setOpen(View drawer, boolean open) {
        drawer.setVisibility(open ? VISIBLE : GONE);
        for (DrawerListener listener : listeners) {
            listener.onDrawerSlide(drawer, open ? 1 : 0);
        }
    }
}
