// Stand-in for AppCompat's toolbar action bar: the framework's Activity.setActionBar shows the
// title and the options menu on the toolbar and routes its clicks to onOptionsItemSelected.
package compat;

import android.view.Window;
import android.widget.Toolbar;

public final class ToolbarSupportBar extends SupportBar {
    final Toolbar toolbar;
    public final Window.Callback menuCallback;

    public ToolbarSupportBar(Toolbar toolbar, CharSequence title, ActivityDelegate.WindowCallback callback) {
        this.toolbar = toolbar;
        callback.activity.setActionBar(toolbar);
        toolbar.setTitle(title);
        menuCallback = callback.activity;
    }

    @Override
    public void setTitle(CharSequence title) {
        toolbar.setTitle(title);
    }
}
