/*
 * Renders MaterialShapeDrawable into 40 by 40 bitmaps and reads pixels back. The tests check which
 * states draw the shape, which tint colour each state picks and what setState reports. They also
 * check that the shape, alpha and colour filter setters take effect. Copies made from the constant
 * state, and mutated drawables, are checked to keep tints of their own.
 */
package shape.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import shape.ShapeAppearance;

/**
 * Native graphics mode makes Canvas drawing fill real pixels, which getPixel then reads back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaterialShapeDrawableTest {
    private static final int[] ENABLED = {android.R.attr.state_enabled};
    private static final int[] PRESSED = {android.R.attr.state_enabled, android.R.attr.state_pressed};
    private static final int[] FOCUSED = {android.R.attr.state_enabled, android.R.attr.state_focused};
    private static final int[] FOCUSED_HOVERED =
            {android.R.attr.state_enabled, android.R.attr.state_focused, android.R.attr.state_hovered};

    @Test
    public void drawsTheTintedRoundedShapeOnlyWhilePressed() {
        MaterialShapeDrawable drawable = new MaterialShapeDrawable(new ShapeAppearance(10));
        drawable.setTint(Color.BLUE);
        drawable.setBounds(0, 0, 40, 40);

        assertFalse(drawable.setState(ENABLED));
        assertEquals(Color.TRANSPARENT, draw(drawable).getPixel(20, 20));

        assertTrue(drawable.setState(PRESSED));
        Bitmap pressed = draw(drawable);
        assertEquals(Color.BLUE, pressed.getPixel(20, 20));
        // With a corner size of 10, the middle of the top edge is filled while the corner pixel at
        // 0,0 falls outside the rounding.
        assertEquals(Color.BLUE, pressed.getPixel(20, 0));
        assertEquals(Color.TRANSPARENT, pressed.getPixel(0, 0));

        assertTrue(drawable.setState(ENABLED));
        assertEquals(Color.TRANSPARENT, draw(drawable).getPixel(20, 20));
        // Pressed without enabled leaves the drawing as it was under ENABLED, so no change is
        // reported.
        assertFalse(drawable.setState(new int[] {android.R.attr.state_pressed}));
    }

    @Test
    public void stateChangesReportColourChangesAndSettersReachTheShape() {
        MaterialShapeDrawable drawable = new MaterialShapeDrawable(new ShapeAppearance(10));
        drawable.setTintList(new ColorStateList(
                new int[][] {{android.R.attr.state_pressed}, {android.R.attr.state_focused}, {}},
                new int[] {Color.RED, Color.GREEN, Color.BLUE}));
        drawable.setBounds(0, 0, 40, 40);

        assertTrue(drawable.setState(PRESSED));
        assertEquals(Color.RED, draw(drawable).getPixel(20, 20));
        assertTrue(drawable.setState(FOCUSED));
        assertEquals(Color.GREEN, draw(drawable).getPixel(20, 20));
        // Hovering adds nothing to the list's match, the colour stays green, and setState reports
        // false.
        assertFalse(drawable.setState(FOCUSED_HOVERED));

        drawable.setShapeAppearanceModel(new ShapeAppearance(0));
        // A corner size of 0 gives a square shape, so the corner pixel is now painted.
        assertEquals(Color.GREEN, draw(drawable).getPixel(0, 0));
        drawable.setAlpha(128);
        // Half alpha gives about 128 in the drawn pixel; the last argument allows 1 either way for
        // rounding.
        assertEquals(128, Color.alpha(draw(drawable).getPixel(20, 20)), 1);
        drawable.setAlpha(255);
        drawable.setColorFilter(new PorterDuffColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_IN));
        // SRC_IN replaces the tint with yellow wherever the shape is drawn.
        assertEquals(Color.YELLOW, draw(drawable).getPixel(20, 20));
    }

    @Test
    public void copiesAndMutatedDrawablesKeepTheirOwnTint() {
        MaterialShapeDrawable drawable = new MaterialShapeDrawable(new ShapeAppearance(10));
        drawable.setTint(Color.BLUE);
        Drawable copy = drawable.getConstantState().newDrawable();
        drawable.setTint(Color.RED);
        // The copy was made while the tint was blue and kept blue when the original turned red.
        assertEquals(Color.BLUE, pressedColour(copy));

        Drawable.ConstantState shared = drawable.getConstantState();
        drawable.mutate().setTint(Color.GREEN);
        // The constant state taken before mutate still builds red drawables, so mutate gave the
        // original a state of its own.
        assertEquals(Color.RED, pressedColour(shared.newDrawable()));

        MaterialShapeDrawable shown = new MaterialShapeDrawable(new ShapeAppearance(10));
        shown.setTintList(new ColorStateList(
                new int[][] {{android.R.attr.state_pressed}, {}}, new int[] {Color.RED, Color.BLUE}));
        pressedColour(shown);
        // The pressed state and bounds set before mutate are kept, so the mutated drawable still
        // draws red.
        assertEquals(Color.RED, draw(shown.mutate()).getPixel(20, 20));
    }

    private static int pressedColour(Drawable drawable) {
        drawable.setBounds(0, 0, 40, 40);
        drawable.setState(PRESSED);
        return draw(drawable).getPixel(20, 20);
    }

    private static Bitmap draw(Drawable drawable) {
        // A new ARGB_8888 bitmap starts fully transparent, so unpainted pixels read as
        // Color.TRANSPARENT.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
