package app.text.style;

import i0.F_2;

/**
 * Common view of a text style as a color, a brush and an alpha.
 */
public interface TextStyle {
    long getColor();

    F_2 getBrush();

    float getAlpha();
}
