// Stand-in for AppCompat's Toolbar: the framework toolbar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The framework toolbar registers its own back callback for an expanded action view. */
    public void setBackInvokedCallbackEnabled(boolean enabled) {
    }
}
