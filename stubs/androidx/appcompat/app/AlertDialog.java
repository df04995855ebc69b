// Stand-in for AppCompat's AlertDialog.Builder: P holds the params, create() builds the framework's
// alert dialog from them in the given theme.
package androidx.appcompat.app;

import android.content.Context;
import android.view.ContextThemeWrapper;

import compat.AlertParams;

public final class AlertDialog {
    public static final class Builder {
        public final AlertParams P;
        final int themeId;

        public Builder(Context context, int themeId) {
            this.themeId = themeId;
            this.P = new AlertParams(new ContextThemeWrapper(context, themeId));
        }

        public android.app.AlertDialog create() {
            return new android.app.AlertDialog.Builder(P.context, themeId)
                    .setTitle(P.title)
                    .setMessage(P.message)
                    .setPositiveButton(P.positiveText, P.positiveListener)
                    .setNegativeButton(P.negativeText, P.negativeListener)
                    .create();
        }
    }
}
