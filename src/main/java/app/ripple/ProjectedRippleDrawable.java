/*
 * RippleDrawable that reports itself projected only while getDirtyBounds runs on an unbounded
 * instance. Bounded instances get a mask layer and never report projection.
 */
package app.ripple;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.compose.ui.graphics.Color;

public final class ProjectedRippleDrawable extends RippleDrawable {
  
  public final boolean bounded;
  public boolean inProjection;
  public Color color;
  public Integer radius;
  
  public ProjectedRippleDrawable(boolean bounded) {
    // bounded ripples get an opaque mask layer
    super(ColorStateList.valueOf(-16777216), null, bounded ? new ColorDrawable(-1) : null);
    this.bounded = bounded;
  }
  
  public final Rect getDirtyBounds() {
    if (!bounded) {
      inProjection = true;
    }
    
    Rect rect = super.getDirtyBounds();
    // The flag is cleared straight after the superclass call, so isProjected returns false again
    // outside getDirtyBounds.
    inProjection = false;
    return rect;
  }
  
  public final boolean isProjected() {
    return inProjection;
  }
}
