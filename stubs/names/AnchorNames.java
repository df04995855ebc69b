// Stand-in for ConstraintLayout's anchor type names (the enum's name()).
package names;

import core.AnchorTypes;

public final class AnchorNames {
    private static final String[] NAMES = {
        "NONE", "LEFT", "TOP", "RIGHT", "BOTTOM", "BASELINE", "CENTER", "CENTER_X", "CENTER_Y"
    };

    private AnchorNames() {
    }

    public static String name(int type) {
        return NAMES[AnchorTypes.ordinal(type)];
    }
}
