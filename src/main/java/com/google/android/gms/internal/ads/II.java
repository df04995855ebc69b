/*
 * Dependency-injection factory whose get() returns a new Mq built from the Context given at
 * construction.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import dagger.internal.Factory;

public final class II implements Factory {
    public final Context context;

    public II(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        new E_2();
        return new Mq(this.context);
    }
}
