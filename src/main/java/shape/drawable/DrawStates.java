package shape.drawable;

/** Which view states ask for touch feedback. */
final class DrawStates {
    private DrawStates() {
    }

    /** True when the state is enabled and pressed, focused or hovered. */
    static boolean shouldDraw(int[] state) {
        boolean enabled = false;
        boolean feedback = false;
        for (int s : state) {
            if (s == android.R.attr.state_enabled) {
                enabled = true;
            } else if (s == android.R.attr.state_pressed
                    || s == android.R.attr.state_focused
                    || s == android.R.attr.state_hovered) {
                feedback = true;
            }
        }
        return enabled && feedback;
    }
}
