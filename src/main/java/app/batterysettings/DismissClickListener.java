/*
 * Click handler that only closes its AlertDialog; both mode branches run the same dismiss.
 */
package app.batterysettings;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class DismissClickListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog;
        // Mode 0 and every other value reach identical code, so the mode passed to the constructor
        // has no visible effect here.
        switch (this.mode) {
            case 0:
                dialog = this.dialog;
                MutableStateFlow statusFlow = OptimizedChargingFragment.statusFlow;
                dialog.dismiss();
                return;
            default:
                dialog = this.dialog;
                MutableStateFlow statusFlow2 = OptimizedChargingFragment.statusFlow;
                dialog.dismiss();
                return;
        }
    }
}
