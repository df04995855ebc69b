// Stand-in for the ad SDK's lazy-value interface that lI implements. It is an mI, so lI.b can
// receive an lI and return it unwrapped.
package com.google.android.gms.internal.ads;

public interface hI extends mI {
}
