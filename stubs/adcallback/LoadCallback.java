// Stand-in for the ad SDK's AdLoadCallback: told when a load ends.
package adcallback;

import adrequest.LoadError;

public abstract class LoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadError error) {
    }
}
