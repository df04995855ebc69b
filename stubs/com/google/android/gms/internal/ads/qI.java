// Stand-in for the ad SDK's provider interface.
package com.google.android.gms.internal.ads;

public interface qI {
    Object h();
}
