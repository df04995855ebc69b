// Stand-in for the ad SDK's class II constructs before each Mq: nothing more is needed.
package com.google.android.gms.internal.ads;

public class E_2 {
}
