// Stand-in for the library's listener cast helper: only the members app.sidesheet calls.
package support;

public final class ListenerCasts {
    private ListenerCasts() {
    }

    /** Returns the registered callback, which must not be null. */
    public static Object requireCallback(Object callback) {
        if (callback == null) {
            throw new NullPointerException("callback");
        }
        return callback;
    }
}
