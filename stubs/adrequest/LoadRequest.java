// Stand-in for the ad SDK's AdRequest, made from its builder.
package adrequest;

public final class LoadRequest {
    public final RequestBuilder builder;

    public LoadRequest(RequestBuilder builder) {
        this.builder = builder;
    }
}
