// Stand-in for the library's clamp helper: only the members app.sidesheet calls.
package numeric;

public final class Clamping {
    private Clamping() {
    }

    /** value limited to [min, max]. */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
