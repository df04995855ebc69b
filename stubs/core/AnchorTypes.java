// Stand-in for ConstraintLayout's anchor type enum, as ints: type = ordinal + 1.
package core;

/** 1 NONE, 2 LEFT, 3 TOP, 4 RIGHT, 5 BOTTOM, 6 BASELINE, 7 CENTER, 8 CENTER_X, 9 CENTER_Y. */
public final class AnchorTypes {
    private AnchorTypes() {
    }

    public static int ordinal(int type) {
        if (type < 1 || type > 9) {
            throw new IllegalArgumentException("Unknown anchor type " + type);
        }
        return type - 1;
    }
}
