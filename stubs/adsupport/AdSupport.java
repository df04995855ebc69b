// Stand-in for the ad SDK's utility holder.
package adsupport;

import com.google.android.gms.internal.ads.Cx;

public final class AdSupport {
    public static final Cx utility = new Cx();
}
