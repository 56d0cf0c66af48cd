/*
 * Ripple theme that reads one fixed color both for its content color and for choosing its alpha
 * set, each inside its own replaceable group.
 */
package app.ripple;

import O.Composer;

import i0.F_2;
import i0.r_2;

public final class DefaultRippleTheme implements RippleTheme {
  public static final DefaultRippleTheme DEFAULT = new DefaultRippleTheme();

  public final long getContentColor(Composer composer) {
    composer.startReplaceableGroup(2042140174);
    long color = r_2.b;
    F_2.luminance(color);
    composer.q(false);
    return color;
  }

  public final RippleAlpha getRippleAlpha(Composer composer) {
    composer.startReplaceableGroup(-1629816343);
    RippleAlpha alpha;
    // Luminance above one half selects the high alpha set and anything else selects the low one;
    // the color is fixed, so every call returns the same set.
    if (F_2.luminance(r_2.b) > 0.5d) {
      alpha = RippleAlphaDefaults.DefaultRippleAlphaHigh;
    } else {
      alpha = RippleAlphaDefaults.DefaultRippleAlphaLow;
    }
    composer.q(false);
    return alpha;
  }
}
