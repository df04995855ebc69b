// Stand-in for the ad SDK's off-thread initialisation task: it runs the settings manager's initialisation.
package adsclient;

import android.content.Context;

public class InitTask implements Runnable {
    public final AdsSettingManager manager;
    public final Context context;

    /** The mode only tells the two executors' tasks apart; both initialise the same way. */
    public InitTask(AdsSettingManager manager, Context context, int mode) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        synchronized (manager.managerLock) {
            manager.initializeNow(context);
        }
    }
}
