/*
 * Remembers a RippleElevationHolder built from the bounded flag, the radius and a color state. The
 * holder is rebuilt only when the flag or the radius differs from the previous composition.
 */
package app.ripple;

import O.Composer;
import O.Z_2;

import animation.r0_2;

public abstract class RippleSizeDefaults {
  
  public static final r0_2 animationSpec = new r0_2(15, w.x_2.c, 2);
  
  public static final RippleElevationHolder rememberRipple(float radius, Composer composer, int changed, int defaults) {
    composer.startReplaceableGroup(1635163520);
    // bit 0 of the defaults mask decides whether the ripple is bounded
    boolean bounded;
    if ((defaults & 1) != 0) {
      bounded = true;
    } else {
      bounded = false;
    }
    // Bit 1 of the defaults mask replaces the radius with NaN. For example, defaults 3 gives a
    // bounded ripple with a NaN radius.
    if ((defaults & 2) != 0) {
      radius = Float.NaN;
    }
    long color = i0.r_2.h;
    Z_2 colorState = O.d_2.O(new i0.r_2(color), composer);
    Boolean boundedKey = bounded;
    T0.e_2 radiusKey = new T0.e_2(radius);
    
    composer.startReplaceableGroup(511388516);
    // The bitwise | makes both key checks run even when the first already reports a change.
    boolean keysChanged = composer.f(boundedKey) | composer.f(radiusKey);
    
    Object rememberedValue = composer.rememberedValue();
    if (keysChanged || rememberedValue == O.l_2.a) {
      rememberedValue = new RippleElevationHolder(bounded, radius, colorState);
      composer.updateRememberedValue(rememberedValue);
    }
    composer.q(false);
    RippleElevationHolder rippleElevationHolder = (RippleElevationHolder) rememberedValue;
    composer.q(false);
    return rippleElevationHolder;
  }
}
