package app.di2;

import android.view.View;

import app.dialogs.AlertDialogBase;
import app.feature2.FeatureAction;
import app.functions.ValueCallback;

/**
 * Confirm button handler that runs the callback, records the choice, then closes the dialog.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final ValueCallback onConfirm;
    public final MiteTiaSettingsHandler settingsHolder;
    public final AlertDialogBase dialog;

    public ConfirmClickListener(ValueCallback onConfirm, MiteTiaSettingsHandler settingsHolder, AlertDialogBase dialog) {
        this.onConfirm = onConfirm;
        this.settingsHolder = settingsHolder;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View widget) {
        onConfirm.invoke(FeatureAction.INSTANCE);
        settingsHolder.settingsUpdater.putBoolean("s", true);
        dialog.dismiss();
    }
}
