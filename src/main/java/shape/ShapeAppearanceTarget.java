package shape;

/** Something drawn in a shape that can be changed. */
public interface ShapeAppearanceTarget {
    void setShapeAppearanceModel(ShapeAppearance shapeAppearance);
}
