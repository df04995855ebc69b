// Stand-in for the ad SDK's factory interface that II implements.
package com.google.android.gms.internal.ads;

public interface qy {
    Object a_5();
}
