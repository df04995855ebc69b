package com.google.android.gms.internal.ads;

import android.content.Context;

public final class II implements qy {
    public final Context x;

    public II(Context context) {
        this.x = context;
    }

    @Override
    public final Object a_5() {
        new E_2();
        Context context = this.x;
        // Each call builds a new Mq for the stored context; nothing is cached.
        return new Mq(context);
    }
}
