/*
 * Text foreground contract exposing a color, an optional brush and an alpha.
 */
package app.text.style;

import androidx.compose.ui.graphics.Brush;

public interface TextStyle {
    long getColor();

    Brush getBrush();

    float getAlpha();
}
