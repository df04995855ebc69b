// Stand-in for the ad SDK's context-bound object II builds: it keeps its context.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class Mq {
    public final Context context;

    public Mq(Context context) {
        this.context = context;
    }
}
