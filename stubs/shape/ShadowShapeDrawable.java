// Stand-in for Material's MaterialShapeDrawable: only the shadow fields ShapePathBuilder fills.
package shape;

import java.util.BitSet;

public class ShadowShapeDrawable {
    /** Bits 0-3: corners, 4-7: edges; a set bit means that piece needs a compat shadow. */
    public final BitSet shadowCompatFlags = new BitSet(8);
    public final ShadowOperation[] cornerShadowOps = new ShadowOperation[4];
    public final ShadowOperation[] edgeShadowOps = new ShadowOperation[4];
}
