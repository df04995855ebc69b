// Stand-in for AppCompat's AlertDialog.Builder: z holds the params, k() builds the framework's
// alert dialog from them in the given theme.
package com.google.android.gms.internal.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;

import compat.AlertParams;

public final class Rt {
    public final AlertParams z;
    final int themeId;

    public Rt(Context context, int themeId) {
        this.themeId = themeId;
        this.z = new AlertParams(new ContextThemeWrapper(context, themeId));
    }

    /** create */
    public AlertDialog k() {
        return new AlertDialog.Builder(z.context, themeId)
                .setTitle(z.title)
                .setMessage(z.message)
                .setPositiveButton(z.positiveText, z.positiveListener)
                .setNegativeButton(z.negativeText, z.negativeListener)
                .create();
    }
}
