// Stand-in for ConstraintLayout's ConstraintWidget: only the members ConstraintAnchor calls.
package constraint.anchor;

public class ConstraintWidget {
    /** View visibility; 8 is GONE. */
    public int visibility = 0;
    public boolean hasBaseline;
    public String debugName;
    // Types 2 to 5 are LEFT, TOP, RIGHT and BOTTOM (see core.AnchorTypes).
    public final ConstraintAnchor leftAnchor = new ConstraintAnchor(this, 2);
    public final ConstraintAnchor topAnchor = new ConstraintAnchor(this, 3);
    public final ConstraintAnchor rightAnchor = new ConstraintAnchor(this, 4);
    public final ConstraintAnchor bottomAnchor = new ConstraintAnchor(this, 5);
}
