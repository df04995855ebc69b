package adcallbacks;

import android.util.Log;

/**
 * Told by the ad SDK's settings manager once SDK initialisation has completed. It only logs.
 */
public class InitCompleteListener {
    public void onInitializationComplete() {
        Log.d("GlobalContext", "Ad SDK initialization complete");
    }
}
