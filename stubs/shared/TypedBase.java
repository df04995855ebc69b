// Stand-in for the library's typed base class that app.sidesheet extends.
package shared;

public abstract class TypedBase {
    /** Which kind of subclass this is. */
    public final int type;

    protected TypedBase(int type) {
        this.type = type;
    }
}
