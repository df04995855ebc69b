// Stand-in for the ad SDK's flag type: a flag holding its value, with no served overrides.
package com.google.android.gms.internal.ads;

public class a8 {
    public final Object value;

    public a8(Object value) {
        this.value = value;
    }

    public Object m() {
        return value;
    }
}
