// Stand-in for the ad SDK's client configuration: its flags return each flag's own value.
package adconfig;

import com.google.android.gms.internal.ads.a8;

public class ClientConfig {
    public static final ClientConfig shared = new ClientConfig();
    public final Flags flags = new Flags();

    public static class Flags {
        public Object a(a8 flag) {
            return flag.value;
        }
    }
}
