// Stand-in for the ad SDK's FullScreenContentCallback: told when a full-screen ad shows and goes.
package adcallback;

import adrequest.LoadError;

public interface ContentCallback {
    default void onAdShowedFullScreenContent() {
    }

    default void onAdDismissedFullScreenContent() {
    }

    default void onAdFailedToShowFullScreenContent(LoadError error) {
    }
}
