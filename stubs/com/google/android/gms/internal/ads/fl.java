// Stand-in for the ad SDK's tracker that Il drives: it counts its calls.
package com.google.android.gms.internal.ads;

public class fl {
    public int aCalls;
    public int iCalls;

    public void A() {
        aCalls++;
    }

    public void I() {
        iCalls++;
    }
}
