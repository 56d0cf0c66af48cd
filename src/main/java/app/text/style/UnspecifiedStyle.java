/*
 * Shared singleton TextStyle with no brush, the r_2.h color and a NaN alpha.
 */
package app.text.style;

import i0.F_2;
import i0.r_2;

public final class UnspecifiedStyle implements TextStyle {
    public static final UnspecifiedStyle instance = new UnspecifiedStyle();

    @Override
    public final F_2 getBrush() {
        return null;
    }

    @Override
    public final long getColor() {
        int colorConstant = r_2.i;
        return r_2.h;
    }

    @Override
    public final float getAlpha() {
        // NaN compares unequal even to itself, so callers must detect it with Float.isNaN.
        return Float.NaN;
    }
}
