/*
 * Wraps a ShapedDrawable held in a shareable constant state and forwards bounds, view state,
 * alpha, color filter, tint and shape changes to it. The wrapper draws the inner drawable only
 * while the state's tinted flag is set, and that flag is recomputed on every view-state change.
 * Drawables built from the constant state, or this one after mutate, get a new state whose inner
 * drawable comes from the old inner drawable's constant state.
 */
package shape.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import shape.ShapeAppearance;
import shape.ShapeAppearanceTarget;
import shape.ShapedDrawable;

public class MaterialShapeDrawable extends Drawable implements ShapeAppearanceTarget {
    private MaterialShapeState state;

    @Override
    public MaterialShapeDrawable mutate() {
        // Replaces the shared state with a copy holding a fresh inner drawable, so later changes
        // no longer reach drawables built from the old state; the copy takes this one's bounds and
        // view state.
        state = new MaterialShapeState(state);
        state.drawable.setBounds(getBounds());
        state.drawable.setState(getState());
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        // Tinted starts false, so nothing is drawn until a view-state change makes
        // DrawStates.shouldDraw return true.
        if (state.tinted) {
            state.drawable.draw(canvas);
        }
    }

    @Override
    public ConstantState getConstantState() {
        // Returns the live state, so newDrawable copies the current tinted flag and inner drawable
        // at call time.
        return state;
    }

    @Override
    public int getOpacity() {
        return state.drawable.getOpacity();
    }

    @Override
    public boolean isStateful() {
        // Always true so the framework delivers view-state changes to onStateChange, which drives
        // the tinted flag.
        return true;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        state.drawable.setBounds(bounds);
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean superResult = super.onStateChange(state);
        // The parameter shadows the field, so the state object is reached through this.state.
        boolean fillColorChanged = this.state.drawable.setState(state);
        boolean shouldInvalidateSelf = superResult || fillColorChanged;

        boolean shouldBeTinted = DrawStates.shouldDraw(state);
        // Invalidation is requested when the base class, the inner drawable or the tinted flag
        // reports a change; for example a flag flip alone still returns true.
        if (this.state.tinted != shouldBeTinted) {
            this.state.tinted = shouldBeTinted;
            shouldInvalidateSelf = true;
        }

        return shouldInvalidateSelf;
    }

    @Override
    public void setAlpha(int alpha) {
        state.drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        state.drawable.setColorFilter(colorFilter);
    }

    @Override
    public void setShapeAppearanceModel( ShapeAppearance shapeAppearanceModel) {
        state.drawable.setShapeAppearanceModel(shapeAppearanceModel);
    }

    @Override
    public void setTint(int color) {
        state.drawable.setTint(color);
    }

    @Override
    public void setTintList( ColorStateList colorStateList) {
        state.drawable.setTintList(colorStateList);
    }

    @Override
    public void setTintMode(PorterDuff.Mode mode) {
        state.drawable.setTintMode(mode);
    }

    public MaterialShapeDrawable(ShapeAppearance shapeAppearance) {
        this(new MaterialShapeState(new ShapedDrawable(shapeAppearance)));
    }

    private MaterialShapeDrawable(MaterialShapeState state) {
        this.state = state;
    }

    static final class MaterialShapeState extends ConstantState {
        ShapedDrawable drawable;
        boolean tinted;

        public MaterialShapeState(ShapedDrawable drawable) {
            this.drawable = drawable;
            this.tinted = false;
        }

        @Override
        public MaterialShapeDrawable newDrawable() {
            return new MaterialShapeDrawable(new MaterialShapeState(this));
        }

        @Override
        public int getChangingConfigurations() {
            // Reports that no configuration changes affect this state.
            return 0;
        }

        public MaterialShapeState(MaterialShapeState orig) {
            this.drawable = (ShapedDrawable)orig.drawable.getConstantState().newDrawable();
            this.tinted = orig.tinted;
        }
    }
}
