// Stand-in for the ad SDK's flag table: only the flags the app's code reads, at their defaults.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class f8 {
    public static final a8 ha = new a8(false);
    public static final a8 O9 = new a8(true);

    /** Nothing to load: no stored or served flag values exist, so the flags keep their defaults. */
    public static void a(Context context) {
    }
}
