// Stand-in for Material's ShapeAppearancePathProvider singleton; the builder is ShapePathBuilder.
package shape;

public final class ShapePathProvider {
    private ShapePathProvider() {
    }

    /** Shared builder; not for use from two threads at once. */
    public static final ShapePathBuilder instance = new ShapePathBuilder();
}
