// Stand-in for the ad SDK's ad-size utility: only the type AdSupport.utility has.
package com.google.android.gms.internal.ads;

public class Cx {
}
