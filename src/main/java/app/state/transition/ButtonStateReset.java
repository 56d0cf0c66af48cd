/*
 * Holds two 2 by 2 tables of z8 values and resets fields of a d1.b_2 according to layout
 * direction.
 */
package app.state.transition;

public final class ButtonStateReset {
    public static final z8.o_2[][] stateTransitions = {
        {Z0.b_2.k, Z0.b_2.l}, 
        {Z0.b_2.m, Z0.b_2.n}
    };

    public static final z8.n_2[][] stateEffects = {
        {Z0.a_2.k, Z0.a_2.l}, 
        {Z0.a_2.m, Z0.a_2.n}
    };

    public static final void resetPrimary(d1.b_2 button, T0.j_2 layoutDirection) {
        button.s = null;
        button.O = 2;
        button.t = null;
        // Ordinal 0 clears w_3 and x and ends with O = 6. Ordinal 1 clears y and z and ends with O
        // = 8. Any other ordinal leaves O = 2.
        int directionIndex = layoutDirection.ordinal();
        if (directionIndex != 0) {
            if (directionIndex == 1) {
                button.y = null;
                button.O = 8;
                button.z = null;
            }
        } else {
            button.w_3 = null;
            button.O = 6;
            button.x = null;
        }
    }

    public static final void resetSecondary(d1.b_2 button, T0.j_2 layoutDirection) {
        button.u = null;
        button.O = 4;
        button.v = null;
        // This mirrors resetPrimary: ordinal 0 clears y and z with O = 8, ordinal 1 clears w_3 and
        // x with O = 6, and O otherwise stays 4.
        int directionIndex = layoutDirection.ordinal();
        if (directionIndex != 0) {
            if (directionIndex == 1) {
                button.w_3 = null;
                button.O = 6;
                button.x = null;
            }
        } else {
            button.y = null;
            button.O = 8;
            button.z = null;
        }
    }
}
