/*
 * Button handler for the optimized-charging confirmation dialog, where one class serves two
 * buttons chosen by the mode given at construction. Mode 0 turns off persistent mode through
 * JalviBexManager and then opens the optimized-charging dialog. Any other mode turns off
 * prediction mode instead. Both paths dismiss this dialog as their last step.
 */
package app.batterysettings;

import android.view.View;

import app.schedule.JalviBexManager;

import androidx.appcompat.app.AlertDialog;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ConfirmClickListener implements View.OnClickListener {
    public final int mode;
    public final OptimizedChargingFragment fragment;
    public final AlertDialog dialog;

    public ConfirmClickListener(OptimizedChargingFragment optimizedChargingFragment, AlertDialog dialog, int i) {
        this.mode = i;
        this.fragment = optimizedChargingFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = this.dialog;
        OptimizedChargingFragment optimizedChargingFragment = this.fragment;
        // Only 0 is special; 1, -1 or any other integer takes the default branch.
        switch (this.mode) {
            case 0:
                MutableStateFlow statusFlow = OptimizedChargingFragment.statusFlow;
                optimizedChargingFragment.getValbeVexRepository();
                JalviBexManager.disablePersistentMode();
                // The next dialog is opened before this one is dismissed, so the dismiss still
                // runs after it appears.
                optimizedChargingFragment.showOptimizedChargingDialog();
                dialog.dismiss();
                return;
            default:
                MutableStateFlow statusFlow2 = OptimizedChargingFragment.statusFlow;
                optimizedChargingFragment.getValbeVexRepository();
                JalviBexManager.disableMayaPredictionMode();
                dialog.dismiss();
                return;
        }
    }
}
