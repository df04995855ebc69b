// Stand-in for the ad SDK's flag registry: its reader returns each flag's own value.
package adsclient;

import com.google.android.gms.internal.ads.a8;

public class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();
    public final Reader reader = new Reader();

    public static class Reader {
        public Object read(a8 flag) {
            return flag.value;
        }
    }
}
