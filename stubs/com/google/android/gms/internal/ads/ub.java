// Stand-in for the ad SDK's adapter factory: only the type GlobalContext registers.
package com.google.android.gms.internal.ads;

public class ub {
}
