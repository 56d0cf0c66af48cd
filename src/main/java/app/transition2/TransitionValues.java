/*
 * Holds one view's captured transition values in a string-keyed map. Equality requires the very
 * same view instance and equal maps, and targetedTransitions plays no part in equals or hashCode.
 */
package app.transition2;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import app.valvitia.SharedHelpers;

public final class TransitionValues {
   public final HashMap values = new HashMap();
   public final ArrayList targetedTransitions = new ArrayList();
   public final View view;

   public TransitionValues(View view) {
      this.view = view;
   }

   public final boolean equals(Object other) {
      if (other instanceof TransitionValues) {
         TransitionValues otherValues = (TransitionValues)other;
         if (this.view == otherValues.view && this.values.equals(otherValues.values)) {
            return true;
         }
      }

      return false;
   }

   public final int hashCode() {
      // The hash adds the map hash to 31 times the view's hash, which stays consistent with
      // equals.
      return this.values.hashCode() + this.view.hashCode() * 31;
   }

   public final String toString() {
      String header = "TransitionValues@" + Integer.toHexString(this.hashCode()) + ":\n";
      String result = SharedHelpers.concat(header + "    view = " + this.view + "\n", "    values:");
      HashMap map = this.values;

      // Each key is written on its own indented line after the header and view line.
      for (String key : (Set<String>) map.keySet()) {
         result = result + "    " + key + ": " + map.get(key) + "\n";
      }

      return result;
   }
}
