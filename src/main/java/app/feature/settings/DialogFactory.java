/*
 * Function0 factory keyed by mode. Mode 0 gives an AlertDialog builder themed for the fragment's
 * context, and mode 1 gives ClickListener(25, fragment). Any other mode gives a mode 1
 * DialogCancelListener, which also dismisses the stored dialog.
 */
package app.feature.settings;

import android.app.AlertDialog;

import app.ui.insets.ClickListener;

import kotlin.jvm.functions.Function0;

public final class DialogFactory implements Function0 {
  public final int mode;

  public final SplitScreenSettingsFragment fragment;

  public DialogFactory(SplitScreenSettingsFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
        switch (mode) {
            case 0:
                // requireContext throws IllegalStateException if the fragment is not attached when
                // this runs.
                return new AlertDialog.Builder(fragment.requireContext(), 2132017159);
            case 1:
                return new ClickListener(25, fragment);
            default:
                return new DialogCancelListener(fragment, 1);
        }
    }
}
