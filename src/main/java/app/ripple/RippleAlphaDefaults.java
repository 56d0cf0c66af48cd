/*
 * Shared constants: a default shape state and three RippleAlpha sets. Each value in the high set
 * is double the matching low value, and medium differs from low only in pressed alpha, 0.1 instead
 * of 0.12.
 */
package app.ripple;

import O.W0_2;

public abstract class RippleAlphaDefaults {
  
  public static final W0_2 DefaultShape;
  public static final RippleAlpha DefaultRippleAlphaHigh;
  public static final RippleAlpha DefaultRippleAlphaLow;
  public static final RippleAlpha DefaultRippleAlphaMedium;
  
  static {
    DefaultShape = new W0_2(ShapeValues.DEFAULT);
    DefaultRippleAlphaHigh = new RippleAlpha(0.16f, 0.24f, 0.08f, 0.24f);
    DefaultRippleAlphaLow = new RippleAlpha(0.08f, 0.12f, 0.04f, 0.12f);
    DefaultRippleAlphaMedium = new RippleAlpha(0.08f, 0.12f, 0.04f, 0.1f);
  }
}
