// Stand-in for Material's Snackbar: a bar at the bottom of its parent while the queue shows it.
package notice;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

public final class NoticeBar {
    /** Theme attributes that pick the styled layout when both are set. */
    public static final int[] STYLE_ATTRS = {android.R.attr.buttonStyleSmall, android.R.attr.textAppearanceSmall};

    public final ViewGroup parent;
    public final FrameLayout view;
    public final AccessibilityManager accessibilityManager;
    public int duration;
    public final NoticeCallback managerCallback = new NoticeCallback() {
        @Override
        public void show() {
            parent.addView(view, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }

        @Override
        public void dismiss(int event) {
            parent.removeView(view);
        }
    };

    /** The last argument animates the content in Material; the plain bar does not animate. */
    public NoticeBar(Context context, ViewGroup parent, View content, Object contentAnimator) {
        this.parent = parent;
        this.view = new FrameLayout(context);
        view.addView(content);
        this.accessibilityManager = context.getSystemService(AccessibilityManager.class);
    }
}
