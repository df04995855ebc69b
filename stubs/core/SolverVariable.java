// Stand-in for ConstraintLayout's SolverVariable: only the members ConstraintAnchor calls.
package core;

public class SolverVariable {
    public final int type;
    /** Index in the solver, -1 while unregistered, and the value the solver computed. */
    public int id = -1;
    public float computedValue;

    public SolverVariable(int type) {
        this.type = type;
    }

    /** Makes the variable unregistered and unsolved again, for reuse. */
    public void reset() {
        id = -1;
        computedValue = 0;
    }
}
