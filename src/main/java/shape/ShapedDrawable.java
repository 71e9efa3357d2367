package shape;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Fills its bounds as a rectangle with rounded corners of its shape's corner size, in the colour
 * that its tint gives for the current state. A colour filter, when set, takes the tint's place.
 */
public class ShapedDrawable extends Drawable implements ShapeAppearanceTarget {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ShapeAppearance shapeAppearance;
    private ColorStateList tint;
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    private int tintColor;
    private PorterDuffColorFilter tintFilter;
    private ColorFilter colorFilter;

    public ShapedDrawable(ShapeAppearance shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColorFilter(colorFilter != null ? colorFilter : tintFilter);
        rect.set(getBounds());
        float corner = shapeAppearance.getCornerSize();
        canvas.drawRoundRect(rect, corner, corner, paint);
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearance shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public void setTintList(ColorStateList tint) {
        this.tint = tint;
        if (tint != null) {
            tintColor = tint.getColorForState(getState(), tint.getDefaultColor());
        }
        updateTintFilter();
        invalidateSelf();
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        updateTintFilter();
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return tint != null && tint.isStateful();
    }

    /** True when the tint's colour for the new state differs from the one drawn. */
    @Override
    protected boolean onStateChange(int[] state) {
        if (tint == null) {
            return false;
        }
        int color = tint.getColorForState(state, tint.getDefaultColor());
        if (color == tintColor) {
            return false;
        }
        tintColor = color;
        updateTintFilter();
        return true;
    }

    /** The filter that paints the shape in the tint's current colour, made when that changes. */
    private void updateTintFilter() {
        tintFilter = tint == null ? null : new PorterDuffColorFilter(tintColor, tintMode);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** A state whose drawables have this shape and tint, each changed on its own. */
    @Override
    public ConstantState getConstantState() {
        final ShapeAppearance shape = shapeAppearance;
        final ColorStateList tintList = tint;
        final PorterDuff.Mode mode = tintMode;
        return new ConstantState() {
            @Override
            public Drawable newDrawable() {
                ShapedDrawable drawable = new ShapedDrawable(shape);
                drawable.setTintList(tintList);
                drawable.setTintMode(mode);
                return drawable;
            }

            @Override
            public int getChangingConfigurations() {
                return 0;
            }
        };
    }
}
