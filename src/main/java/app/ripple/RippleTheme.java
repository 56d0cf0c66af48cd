/*
 * Contract for a ripple theme: it supplies a content color and a RippleAlpha set, each read
 * through a Composer.
 */
package app.ripple;

import androidx.compose.runtime.Composer;

public interface RippleTheme {
  
  long getContentColor(Composer composer);

  RippleAlpha getRippleAlpha(Composer composer);
}
