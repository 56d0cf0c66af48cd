/*
 * A backup agent that saves and restores a single preferences XML file through a FileBackupHelper
 * registered under the key "shared_prefs". FileBackupHelper resolves file names against
 * getFilesDir(), so the override points it at the shared_prefs directory in device-protected
 * storage. After a restore, the stored quick-capture flag is read back and applied to the quick
 * capture feature.
 */
package com.motorola.actions.data.backup;

import logging.LogFormatter;

import android.app.backup.BackupAgentHelper;
import android.app.backup.FileBackupHelper;

import app.actions.support.AppContextHelper;
import app.actions.support.FeatureType;
import app.device.Logger2;
import app.log.settings.QuickCaptureFeatureManager;

import com.motorola.actions.core.ActionsApplication;

import app.preferences.PreferenceStore;

import java.io.File;


public class ActionsBackupAgent extends BackupAgentHelper {
    public static final Logger2 logger = new Logger2(ActionsBackupAgent.class, "");

    @Override // android.app.backup.BackupAgent
    public final void onCreate() {
        addHelper("shared_prefs", new FileBackupHelper(this, "com.motorola.actions_preferences_backup.xml"));
    }

    @Override // android.content.ContextWrapper
    public final File getFilesDir() {
        // For example, a data dir ending in /data/user_de/0/pkg gives pkg/shared_prefs. The
        // backed-up file is then read from that directory.
        File file = new File(AppContextHelper.getAppContext().createDeviceProtectedStorageContext().getDataDir() + "/shared_prefs");
        Logger2 logger2 = logger;
        logger2.debug("getFilesDir(), file = " + file);
        return file;
    }

    @Override // android.app.backup.BackupAgent
    public final void onRestoreFinished() {
        super.onRestoreFinished();
        Logger2 logger2 = logger;
        logger2.debug("onRestoreFinished()");
        FeatureType featureType = FeatureType.NOT_VALID;
        // The default is true, so a restore whose data lacks this key enables quick capture.
        boolean enabled = PreferenceStore.getBoolean("actions_qc_enabled", true);
        LogFormatter.logValue("quickCaptureEnabled = ", enabled, logger2);
        // The restored choice is applied to quick capture, which writes the gesture's setting.
        QuickCaptureFeatureManager quickCapture =
                AppContextHelper.getActionsApplication().getAppComponent().quickCaptureFeatureManagerProvider.get();
        // True turns the feature on and returns early. Only false reaches disable().
        if (enabled) {
            quickCapture.setFeatureEnabled(true);
            return;
        }
        quickCapture.disable();
    }
}
