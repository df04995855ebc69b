// Stand-in for the ad SDK's settings manager client: it only keeps what it is handed.
package adsclient;

import com.google.android.gms.internal.ads.ub;

public class SettingManagerClient {
    public InitCallback initCallback;
    public ub adapterFactory;

    public void setInitCallback(InitCallback callback) {
        initCallback = callback;
    }

    public void registerAdapterFactory(ub factory) {
        adapterFactory = factory;
    }
}
