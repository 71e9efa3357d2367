package shape;

/** The shape of a drawable: a rectangle with corners of this radius, in pixels. */
public final class ShapeAppearance {
    private final float cornerSize;

    public ShapeAppearance(float cornerSize) {
        this.cornerSize = cornerSize;
    }

    public float getCornerSize() {
        return cornerSize;
    }
}
