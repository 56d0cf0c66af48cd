/*
 * Creates two property descriptors once at class load, a Float "translationAlpha" and a Rect
 * "clipBounds"; only the first is kept in a field.
 */
package app.transition2;

import android.graphics.Rect;

public abstract class TransitionProperties {
   public static final CameraAvailabilityLogger translationAlphaProperty;

   static {
      translationAlphaProperty = new CameraAvailabilityLogger(Float.class, "translationAlpha", 5);
      new CameraAvailabilityLogger(Rect.class, "clipBounds", 6);
   }
}
