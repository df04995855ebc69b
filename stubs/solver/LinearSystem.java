// Stand-in for ConstraintLayout's LinearSystem: only passed through by ConstraintAnchor.
package solver;

public class LinearSystem {
}
