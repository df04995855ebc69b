// Stand-in for the ad SDK's LoadAdError.
package adrequest;

public final class LoadError {
    public final String message;

    public LoadError(String message) {
        this.message = message;
    }
}
