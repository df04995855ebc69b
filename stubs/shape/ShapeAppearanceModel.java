// Stand-in for Material's ShapeAppearanceModel: only the members package shape calls.
package shape;

import android.graphics.RectF;

import corner.CornerTreatment;

public class ShapeAppearanceModel {
    public CornerTreatment topLeftCorner;
    public CornerTreatment topRightCorner;
    public CornerTreatment bottomRightCorner;
    public CornerTreatment bottomLeftCorner;
    public CornerSize topLeftCornerSize;
    public CornerSize topRightCornerSize;
    public CornerSize bottomRightCornerSize;
    public CornerSize bottomLeftCornerSize;

    /** True when all four corners are rounded with one size at these bounds. */
    public boolean isRoundRect(RectF bounds) {
        float size = topLeftCornerSize.getCornerSize(bounds);
        return topLeftCorner instanceof RoundedCornerTreatment
                && topRightCorner instanceof RoundedCornerTreatment
                && bottomRightCorner instanceof RoundedCornerTreatment
                && bottomLeftCorner instanceof RoundedCornerTreatment
                && topRightCornerSize.getCornerSize(bounds) == size
                && bottomRightCornerSize.getCornerSize(bounds) == size
                && bottomLeftCornerSize.getCornerSize(bounds) == size;
    }
}
