package app.ui;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.DialogInterface;

import app.jalvibex.OverchargeSettingsFragment;
import app.batterysettings.OptimizedChargingFragment;
import app.device.Logger2;
import app.di2.FlipToMuteHandler;
import app.feature.settings.DialogFeatureFragment;
import app.feature2.FeatureToggleEvent;
import app.schedule.JalviBexManager;
import handlers.HandlerEventListener;

import com.motorola.actions.features.flashonchop.gesture.view.FlashOnChopPermissionsActivity;
import com.motorola.actions.ui.settingsv4.SettingsDetailV4Activity;
import com.motorola.actions.ui.tutorial.qc.success.QuickCaptureTutorialCameraPreview;
import com.motorola.actions.ui.tutorialv5.quickcapture.QuickCaptureTutorialCameraPreviewV5;

/**
 * One cancel listener shared by several dialogs. kind chooses the cast and the action, so target
 * must be of the type that kind expects, or a ClassCastException is thrown.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    public DialogCancelListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                Logger2 previewLogger = QuickCaptureTutorialCameraPreview.logger;
                ((QuickCaptureTutorialCameraPreview) this.target).finish();
                return;
            case 1:
                Logger2 permissionsLogger = FlashOnChopPermissionsActivity.logger;
                ((FlashOnChopPermissionsActivity) this.target).finishAndRemoveTask();
                return;
            case 2:
                // Cancelling this dialog turns off prediction mode.
                MutableStateFlow statusFlow = OptimizedChargingFragment.statusFlow;
                ((OptimizedChargingFragment) this.target).getValbeVexRepository();
                JalviBexManager.disablePredictionMode();
                return;
            case 3:
                // Cancelling this dialog turns off persistent mode.
                MutableStateFlow overchargeFlow = OverchargeSettingsFragment.LOG;
                ((OverchargeSettingsFragment) this.target).getValbeVexRepository();
                JalviBexManager.disablePersistentMode();
                return;
            case 4:
                int initMarker = QuickCaptureTutorialCameraPreviewV5.initMarker;
                ((QuickCaptureTutorialCameraPreviewV5) this.target).finish();
                return;
            case 5:
                // Cancelling switches the feature off first, then dismisses the dialog if one is
                // still held.
                DialogFeatureFragment dialogFeatureFragment = (DialogFeatureFragment) this.target;
                dialogFeatureFragment.updateFeatureStatus(false);
                androidx.appcompat.app.AlertDialog dialog = dialogFeatureFragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                // Does nothing when no callback is attached. The callback is assumed to be a
                // SettingsDetailV4Activity.
                FlipToMuteHandler flipToMuteHandler = (FlipToMuteHandler) this.target;
                HandlerEventListener callback = flipToMuteHandler.callback;
                if (callback != null) {
                    SettingsDetailV4Activity settingsDetailV4Activity = (SettingsDetailV4Activity) callback;
                    String settingKey = settingsDetailV4Activity.getSettingKey();
                    // The stored setting is cleared before the off-state event is posted.
                    flipToMuteHandler.settingsUpdater.setEnabled(settingKey, false);
                    settingsDetailV4Activity.postEvent(new FeatureToggleEvent(false));
                    return;
                }
                return;
        }
    }
}
