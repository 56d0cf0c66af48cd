/*
 * Handles a click on a dialog's confirm button. It reports CONFIRM to the callback, then turns on
 * setting "s" through the handler's MiteTiaSettingsHandler updater, then dismisses the dialog.
 */
package app.di2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import app.feature2.FeatureDialogEvent;
import kotlin.jvm.functions.Function1;

public final class ConfirmClickListener implements View.OnClickListener {
    public final Function1 onConfirm;
    public final MiteTiaSettingsHandler settingsHolder;
    public final AlertDialog dialog;

    public ConfirmClickListener(Function1 onConfirm, MiteTiaSettingsHandler settingsHolder, AlertDialog dialog) {
        this.onConfirm = onConfirm;
        this.settingsHolder = settingsHolder;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View widget) {
        // The callback sees CONFIRM before the setting changes and before the dialog closes.
        onConfirm.invoke(FeatureDialogEvent.CONFIRM);
        settingsHolder.getMiteTiaSettingsUpdater().setEnabled("s", true);
        dialog.dismiss();
    }
}
