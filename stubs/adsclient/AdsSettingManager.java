// Stand-in for the ad SDK's settings manager: only what GlobalContext.onCreate and MobileAds use.
package adsclient;

import android.content.Context;
import android.os.RemoteException;

import adcallbacks.InitCompleteListener;

import ads.PersonalizationState;
import ads.RequestSettings;

import java.util.ArrayList;

public class AdsSettingManager {
    private static final AdsSettingManager INSTANCE = new AdsSettingManager();

    public final Object lock = new Object();
    public final Object managerLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final ArrayList<Object> listeners = new ArrayList<>();
    public Object client;
    public Object requestConfiguration =
            new RequestSettings(-1, -1, null, new ArrayList<>(), PersonalizationState.DEFAULT);

    public static AdsSettingManager getInstance() {
        return INSTANCE;
    }

    public boolean getStatus() {
        synchronized (lock) {
            return initialized;
        }
    }

    public void ensureManager(Context context) throws RemoteException {
        if (client == null) {
            client = new SettingManagerClient();
        }
    }

    public void applyConfiguration(RequestSettings configuration) {
        synchronized (managerLock) {
            requestConfiguration = configuration;
        }
    }

    /** Marks initialisation done, then tells each queued listener once, outside the lock. */
    public void initializeNow(Context context) {
        // The context goes unused and completion comes at once here, whereas SDK initialisation
        // sets up its ad adapters before telling listeners it is complete.
        ArrayList<Object> queued;
        synchronized (lock) {
            initialized = true;
            initializing = false;
            queued = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object listener : queued) {
            ((InitCompleteListener) listener).onInitializationComplete();
        }
    }
}
