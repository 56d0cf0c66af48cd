/*
 * Wraps the WindowId read from a view at construction, so two holders compare and hash equal
 * exactly when their WindowId objects are equal.
 */
package app.transition2;

import android.view.View;
import android.view.WindowId;

public final class WindowIdHolder {
   public final WindowId windowId;

   public WindowIdHolder(View view) {
      this.windowId = view.getWindowId();
   }

   public final boolean equals(Object other) {
      if (other instanceof WindowIdHolder) {
         WindowId otherId = ((WindowIdHolder) other).windowId;
         if (otherId.equals(this.windowId)) {
            return true;
         }
      }

      return false;
   }

   public final int hashCode() {
      return this.windowId.hashCode();
   }
}
