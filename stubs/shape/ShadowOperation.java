// Stand-in for Material's shadow compat operation: the base of recorded shadow steps.
package shape;

/** One recorded step of a shape's compat shadow. Nothing draws these in this app yet. */
public abstract class ShadowOperation {
}
