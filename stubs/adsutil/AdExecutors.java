// Stand-in for the ad SDK's executors: plain thread pools.
package adsutil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdExecutors {
    public static final Executor backgroundExecutor = Executors.newCachedThreadPool();
    public static final Executor sharedExecutor = Executors.newCachedThreadPool();
}
