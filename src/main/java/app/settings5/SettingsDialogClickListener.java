package app.settings5;

import android.view.View;

import app.device.Logger2;
import app.quickcapture3.QuickCaptureFragmentBase;
import app.tutorial.dialogs.TutorialDialogFragment;
import app.tutorial.pages.AnimatedFragment;
import app.tutorial.pages.TutorialPageFragment;

import com.motorola.actions.ui.settingsv5.SettingsDetailAlternativeV5Activity;
import com.motorola.actions.ui.tutorial.lts.WelvaRelTutorialActivity;

import common.UiUtils;

import ui.tutorial.belnetra.BaseTutorialFragment;

/**
 * Closes one of several screens on click, and mode decides what type target is cast to. Mode 0
 * finishes a settings detail activity. Mode 1 closes a tutorial page and mode 2 a tutorial dialog.
 * Mode 3 hands a tutorial fragment to UiUtils.closeFragment. Mode 4 finishes a tutorial activity
 * with RESULT_OK. Any other mode treats target as a quick-capture fragment. A target that does not
 * match its mode throws ClassCastException on click.
 */
public final class SettingsDialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public SettingsDialogClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SettingsDetailAlternativeV5Activity activity = (SettingsDetailAlternativeV5Activity) target;
                activity.finish();
                break;
            case 1:
                // The cast needs an AnimatedFragment even though close() is reached through the
                // TutorialPageFragment type.
                TutorialPageFragment page = (AnimatedFragment) target;
                AnimatedFragment.LOG.debug("onCancelButtonClicked");
                page.close();
                break;
            case 2:
                TutorialDialogFragment dialog = (TutorialDialogFragment) target;
                dialog.close();
                break;
            case 3:
                UiUtils.closeFragment((BaseTutorialFragment) target);
                break;
            case 4:
                WelvaRelTutorialActivity tutorialActivity = (WelvaRelTutorialActivity) target;
                // Only this case checks for null. In the other cases a null target reaches a
                // method call and throws NullPointerException.
                if (tutorialActivity == null) {
                    break;
                } else {
                    Logger2 tutorialLog = WelvaRelTutorialActivity.LOG4;
                    tutorialLog.debug("ActivityLifecycle - finishDemo - Finishing WelvaRel Tutorial Activity");
                    // A result code of -1 is Activity.RESULT_OK, so the caller sees the tutorial
                    // as finished rather than cancelled.
                    tutorialActivity.setResult(-1);
                    tutorialActivity.finish();
                    break;
                }
            default:
                // Every mode other than 0 to 4 ends up here, not just one specific value.
                QuickCaptureFragmentBase quickCaptureFragment = (QuickCaptureFragmentBase) target;
                quickCaptureFragment.cancelLogger().debug("onCancelButtonClicked");
                // The sensor watch stops before the fragment closes.
                if (quickCaptureFragment.isPreviewActive()) {
                    quickCaptureFragment.stopPreview();
                }
                UiUtils.closeFragment(quickCaptureFragment);
                break;
        }
    }
}
