// Stand-in for the ad SDK's ad load result: only the type ll's callback takes.
package adload;

public class LoadResult {
}
