// Stand-in for the ad SDK's initialisation callback: it only knows its settings manager.
package adsclient;

public class InitCallback {
    public final AdsSettingManager manager;

    public InitCallback(AdsSettingManager manager) {
        this.manager = manager;
    }
}
