/*
 * Button listener chosen by kind: kind 0 dismisses the dialog, and any other kind cancels it,
 * which also runs the dialog's cancel listener.
 */
package app.feature.settings;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
  public final int kind;

  public DialogButtonListener(int kind) {
    this.kind = kind;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (this.kind) {
      case 0:
      {
       dialog.dismiss();
       break;
     }
      default:
      {
       dialog.cancel();
       break;
      }
    }
  }
}
