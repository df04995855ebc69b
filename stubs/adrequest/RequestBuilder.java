// Stand-in for the ad SDK's AdRequest.Builder: the plain ads need no targeting.
package adrequest;

public final class RequestBuilder {
}
