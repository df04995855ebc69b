// Stand-in for Material's animation lerp helper: only the members app.sidesheet calls.
package anim;

public final class LerpUtils {
    private LerpUtils() {
    }

    /** The int fraction of the way from start to end, rounded. */
    public static int lerp(float fraction, int start, int end) {
        return start + Math.round(fraction * (end - start));
    }
}
