/*
 * Dialog button handler for the flash permission screen, with two actions chosen by mode. Mode 0
 * notes that settings were opened, launches the system app-details page for this package and
 * dismisses the dialog. Any other mode starts the flash service from the application context and
 * then finishes the activity along with its task.
 */
package jalnetor.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.device.Logger2;
import app.device.ServiceController;
import app.keys.LazyUtils;

import com.motorola.actions.features.flashonchop.gesture.service.FlashOnChopService;
import com.motorola.actions.features.flashonchop.gesture.view.FlashOnChopPermissionsActivity;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final FlashOnChopPermissionsActivity activity;

    public PermissionDialogClickListener(FlashOnChopPermissionsActivity belneTraPermissionsActivity, int i) {
        this.mode = i;
        this.activity = belneTraPermissionsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                FlashOnChopPermissionsActivity belneTraPermissionsActivity = this.activity;
                Logger2 logger = FlashOnChopPermissionsActivity.LOG;
                FlashOnChopPermissionsActivity.LOG.log("goToSettings");
                // Set before settings starts, so the flag is already true if the activity runs
                // again afterwards.
                belneTraPermissionsActivity.openedSettings = true;
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                // A package: URI built from this app's package name makes the details page open
                // for this app rather than another.
                intent.setData(Uri.parse("package:" + belneTraPermissionsActivity.getApplicationContext().getPackageName()));
                belneTraPermissionsActivity.startActivity(intent);
                // Dismissed after the settings start call, so the dialog closes even though
                // another screen is coming up.
                dialogInterface.dismiss();
                return;
            default:
                FlashOnChopPermissionsActivity belneTraPermissionsActivity2 = this.activity;
                Logger2 logger2 = FlashOnChopPermissionsActivity.LOG;
                Context applicationContext = belneTraPermissionsActivity2.getApplicationContext();
                Logger2 serviceLogger = FlashOnChopService.LOG;
                // The intent is built from the application context, so it does not rely on this
                // activity, which finishes on the next line.
                ServiceController.startServiceSafely(new Intent(applicationContext, FlashOnChopService.class));
                // Closes the activity and removes its task from the recent tasks list.
                belneTraPermissionsActivity2.finishAndRemoveTask();
                return;
        }
    }
}
