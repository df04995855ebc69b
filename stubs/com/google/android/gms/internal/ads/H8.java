// Stand-in for the ad SDK's initialisation-thread flags: both off, so initialisation stays on the calling thread.
package com.google.android.gms.internal.ads;

public final class H8 {
    public static final a8 a = new a8(false);
    public static final a8 b = new a8(false);
}
