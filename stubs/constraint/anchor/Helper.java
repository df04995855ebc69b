// Stand-in for ConstraintLayout's helper widget (guidelines, barriers): a ConstraintWidget subtype.
package constraint.anchor;

public class Helper extends ConstraintWidget {
}
