// Stand-in for the ad SDK's provider interface that lI.b takes: a qI.
package com.google.android.gms.internal.ads;

public interface mI extends qI {
}
