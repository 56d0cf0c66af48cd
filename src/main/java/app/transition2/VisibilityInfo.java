/*
 * Mutable record of a view's visibility flags, visibility values and parents at a transition's
 * start and end.
 */
package app.transition2;

import android.view.ViewGroup;

public final class VisibilityInfo {
   public boolean startVisible;
   public boolean endVisible;
   public int startVisibility;
   public int endVisibility;
   public ViewGroup startParent;
   public ViewGroup endParent;
}
