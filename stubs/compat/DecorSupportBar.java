// Stand-in for AppCompat's window decor action bar: the framework's action bar.
package compat;

import android.app.ActionBar;

public final class DecorSupportBar extends SupportBar {
    final ActionBar bar;

    public DecorSupportBar(ActionBar bar) {
        this.bar = bar;
    }

    @Override
    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }
}
