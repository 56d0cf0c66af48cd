/*
 * Cancel listener for the split-screen settings fragment, constructed with a mode: mode 0 or mode
 * 1, where any mode other than 0 behaves as mode 1.
 */
package app.feature.settings;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

  public final int mode;

  public final SplitScreenSettingsFragment fragment;

  public DialogCancelListener(SplitScreenSettingsFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // Both modes turn the setting off when the fragment has a context. Mode 1 also dismisses the stored
    // dialog, if one exists.
    switch (mode) {
      case 0:
        {
          SplitScreenSettingsFragment fragment = this.fragment;
          // getContext returns null once the fragment is detached, so a cancel arriving after
          // detach leaves the settings unchanged.
          if (fragment.getContext() != null) {
            fragment.updateSettings(false);
          }
          return;
        }
      default:
        {
          SplitScreenSettingsFragment fragment = this.fragment;
          if (fragment.getContext() != null) {
            fragment.updateSettings(false);
          }

          // This is the dialog stored on the fragment, which need not be the one being cancelled.
          AlertDialog shownDialog = fragment.dialog;
          if (shownDialog != null) {
            shownDialog.dismiss();
          }
          return;
        }
    }
  }
}
