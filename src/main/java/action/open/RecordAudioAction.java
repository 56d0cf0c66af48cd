/*
 * Opens the audio recorder through a custom action intent restricted to its package, passing this
 * app's package name as SOURCE_APP. The action counts as supported only while the recorder package
 * is enabled and this app holds the recorder's access permission. Both results are logged on each
 * support check.
 */
package action.open;

import android.content.Intent;

import app.actions.support.AppContextHelper;
import app.device.PackageUtils;
import app.valvitia.SharedHelpers;
import app.valbevex4.MultiTypeHandler;

import com.motorola.actions.core.ActionsApplication;

public final class RecordAudioAction extends IntentLaunchAction {
    public RecordAudioAction(int type) {
        super(type);
    }

    @Override
    public String getTargetPackage() {
        return "com.motorola.audiorecorder";
    }

    @Override
    public void perform() {
        RecordAudioActionLog.log.debug("RecordAudioAction - Start - Request to open audio recorder.");
        Intent intent = new Intent();
        intent.setAction("com.motorola.audiorecorder.OPEN_AUDIORECORDER");
        // Restricting the package means only the recorder app can answer this custom action.
        intent.setPackage("com.motorola.audiorecorder");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Object target = MultiTypeHandler.getInstance().target;
        // Assumes the shared handler's target is the ActionsApplication; anything else throws
        // ClassCastException.
        intent.putExtra("SOURCE_APP", ((ActionsApplication) target).getPackageName());
        launchActivity(intent, true);
    }

    @Override
    public boolean isSupported() {
        boolean isAppEnabled = PackageUtils.isAppEnabled("com.motorola.audiorecorder");
        // 0 is PackageManager.PERMISSION_GRANTED; any other result counts as not granted.
        boolean isPermissionGranted = AppContextHelper.getActionsApplication()
                .checkSelfPermission("com.motorola.audiorecorder.permission.ACCESS_AUDIO_RECORDER") == 0;
        SharedHelpers.reportAudioAndRingingState("RecordAudioAction - CheckSupported - isPackageEnabled = ", isAppEnabled, ", isPermissionGranted = ", isPermissionGranted, RecordAudioActionLog.log);
        return isAppEnabled && isPermissionGranted;
    }
}
