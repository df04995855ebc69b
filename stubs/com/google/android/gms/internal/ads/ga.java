// Stand-in for the ad SDK's event listener interface that Il implements.
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface ga {
    void c(Object source, Map map);
}
