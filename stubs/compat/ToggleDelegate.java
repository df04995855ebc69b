// Stand-in for AppCompat's drawer toggle delegate: sets the toolbar's navigation icon.
package compat;

import android.graphics.drawable.Drawable;
import android.widget.Toolbar;

public final class ToggleDelegate {
    final Toolbar toolbar;

    public ToggleDelegate(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /** A toolbar always shows its navigation icon once one is set. */
    public boolean isNavigationVisible() {
        return true;
    }

    public void setNavigationIcon(Drawable icon, int descriptionRes) {
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationContentDescription(descriptionRes);
    }
}
