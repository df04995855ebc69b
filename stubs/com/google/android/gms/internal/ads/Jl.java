// Stand-in for the ad SDK's object that Il acts on: its h, i and g parts count their calls.
package com.google.android.gms.internal.ads;

public class Jl {
    public final H h = new H();
    public final fl i = new fl();
    public final G g = new G();

    public static class H {
        public int xCalls;

        public void x() {
            xCalls++;
        }
    }

    public static class G {
        public int cCalls;

        public void c() {
            cCalls++;
        }
    }
}
