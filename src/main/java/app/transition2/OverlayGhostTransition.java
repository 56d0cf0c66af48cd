/*
 * Shows a ghost view in a parent's overlay during a transition and removes it again. When the
 * transition ends, it also clears a tag on the original view and unregisters itself as a listener.
 */
package app.transition2;

import android.view.View;
import android.view.ViewGroup;

public final class OverlayGhostTransition extends BatteryScheduleState {
   public final View ghostView;
   public final View originalView;
   public final ViewGroup parent;
   public final FlashlightLogHolder transition;

   public OverlayGhostTransition(FlashlightLogHolder transition, ViewGroup parent, View ghostView, View originalView) {
      this.transition = transition;
      this.parent = parent;
      this.ghostView = ghostView;
      this.originalView = originalView;
   }

   @Override
   public final void removeGhost() {
      this.parent.getOverlay().remove(this.ghostView);
   }

   @Override
   public final void addGhost() {
      // A ghost that already has a parent is not added to the overlay, and the transition is
      // cancelled instead.
      if (this.ghostView.getParent() == null) {
         this.parent.getOverlay().add(this.ghostView);
      } else {
         this.transition.cancel();
      }

   }

   @Override
   public final void onEnd(Transition finished) {
      this.originalView.setTag(2131362414, null);
      this.parent.getOverlay().remove(this.ghostView);
      finished.removeListener(this);
   }
}
