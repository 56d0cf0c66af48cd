/*
 * Starts screen recording by sending a START action to the system UI recording service. The
 * display id to record is chosen from the lid state. Support means a named screen-record activity
 * in coresettingsext resolves on the device. The application instance is captured at construction
 * and serves both the package query and the service start.
 */
package action.open;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.actions.support.AppContextHelper;
import app.device.CliStateHelper;
import app.device.Logger2;

import com.motorola.actions.core.ActionsApplication;

import java.util.Collection;

public final class RecordScreenAction extends Action {
    public final ActionsApplication app;

    public RecordScreenAction() {
        super(0);
        this.app = AppContextHelper.getActionsApplication();
    }

    @Override
    public boolean isSupported() {
        RecordScreenActionLog.log.debug("screenRecordingSupported");
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.motorola.coresettingsext", "com.motorola.coresettingsext.screenrecord.ScreenRecordActivity"));
        PackageManager packageManager = this.app.getPackageManager();
        // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities that accept
        // default-category intents count. A null PackageManager, a null result or an empty result
        // all give false.
        Collection queryIntentActivities = packageManager != null ? packageManager.queryIntentActivities(intent, 65536) : null;
        return (queryIntentActivities == null || queryIntentActivities.isEmpty()) ? false : true;
    }

    @Override
    public void perform() {
        int displayId;
        Logger2 logger = RecordScreenActionLog.log;
        logger.debug("RecordScreenAction - Start - Attempting to start screen recording.");
        // With the lid closed, the display id comes from the CLI settings value. Otherwise it is
        // 0, the default display.
        if (CliStateHelper.isLidClosed()) {
            // The settings value must be a Number, or this cast throws ClassCastException.
            displayId = ((Number) CliStateHelper.INSTANCE.getCliSettings().getValue()).intValue();
        } else {
            displayId = 0;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.android.systemui", "com.android.systemui.screenrecord.RecordingService"));
        intent.setAction("com.android.systemui.screenrecord.START");
        // The service reads the target display from this extra.
        intent.putExtra("extra_displayid", displayId);
        this.app.startService(intent);
        logger.debug("RecordScreenAction - Execute - Screen record service started with display ID: " + displayId);
    }
}
