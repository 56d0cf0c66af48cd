/*
 * Runs one of five handlers, chosen by action, when the observed value changes; each handler casts
 * target to a fixed screen, fragment or service. Actions 0 and 5 and every unlisted action expect
 * a Unit signal. Each checks a precondition for its feature, opens that feature's settings when
 * the check fails, and then finishes the tutorial activity. Action 2 replaces a fragment's app
 * list, and action 4 stops a service when it receives true. A null or wrongly typed value or
 * target throws on the cast.
 */
package app.tutorial2

import android.content.ComponentName
import androidx.lifecycle.Observer
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import app.context.LazyHolder
import app.context.LoggerHolder
import app.device.AccessibilityServices
import app.device.ActivityNavigator
import app.feature.state.FlipToMuteFeature
import app.ftm.FlipToMuteLogger
import app.lorlelin.ui.LorleLinAppsFragment
import app.blacklist.AppInfo
import app.ui.list.DebugOptionsHolder
import com.motorola.actions.core.debug.DebugOptionsService
import com.motorola.actions.features.splitscreen.accessibilityservice.SplitScreenAccessibilityService
import com.motorola.actions.ui.tutorial.ftm.FlipToMuteTutorialActivity
import com.motorola.actions.ui.tutorial.ltu.MiteTiaTutorialActivity
import com.motorola.actions.ui.tutorial.splitscreen.SplitScreenTutorialActivity
import mitetia.EnrollmentLogger
import motorola.wrap.android.hardware.face.FaceManager_wrap

class TutorialActionObserver(
    val action: Int,
    val target: Any
) : Observer<Any?> {
    override fun onChanged(newValue: Any?) {
        when (action) {

            0 -> {
                newValue as Unit
                with(target as SplitScreenTutorialActivity) {
                    val isFeatureEnabled = splitScreenFeatureManager.isEnabled()
                    SplitScreenLog.LOG.debug("isFeatureEnabled = $isFeatureEnabled")
                    if (!isFeatureEnabled) {
                        val component = ComponentName(
                            AppContextHelper.getApplication(),
                            SplitScreenAccessibilityService::class.java.name
                        )
                        // Settings open when the intent asks for the dialog or the accessibility
                        // service is off. When the service is already on, the feature is marked
                        // enabled in place instead.
                        if (intent.getBooleanExtra(
                                "show_dialog",
                                false
                            ) ||
                            !AccessibilityServices.isServiceEnabled(component)
                        ) {
                            // The settings screen is chosen by the enum's ordinal, so reordering
                            // FeatureType changes which screen opens.
                            ActivityNavigator.launchFeatureSettings(FeatureType.SPLIT_SCREEN.ordinal)
                        } else if (AccessibilityServices.isServiceEnabled(component)) {
                            featureEnabled = true
                            fdnState.recordChange2(FeatureType.SPLIT_SCREEN)
                            splitScreenPresenter.setEnabled("t", true)
                        }
                    }
                    // Finish runs whether or not settings were opened, and also when the feature
                    // was already enabled.
                    finish()
                }
            }

            2 -> {
                (newValue as List<*>).run {
                    val fragment = target as LorleLinAppsFragment
                    // The log shows the list held before this update.
                    LorleLinAppsFragment.LOG.debug("Current apps blocked in quick screenshot - ${fragment.apps}")
                    // The cast is unchecked, so a list with non-AppInfo elements fails only where
                    // an element is read.
                    @Suppress("UNCHECKED_CAST")
                    fragment.apps = this as List<AppInfo>
                }
            }

            4 -> {
                // False leaves the service running; a null value throws on the cast.
                if (newValue as Boolean) {
                    with(target as DebugOptionsService) {
                        DebugOptionsHolder.debugLog.debug("Stopping service")
                        stopSelf()
                    }
                }
            }

            5 -> {
                newValue as Unit
                with(target as FlipToMuteTutorialActivity) {
                    val isDependencyResolved = FlipToMuteFeature.isDependencyResolved()
                    FlipToMuteLogger.LOG.debug("isDependencyResolved = $isDependencyResolved")
                    if (!isDependencyResolved) {
                        ActivityNavigator.launchFeatureSettings(FeatureType.FLIP_TO_DND.ordinal)
                    }
                    finish()
                }
            }

            else -> {

                newValue as Unit
                with(target as MiteTiaTutorialActivity) {
                    // A missing face manager and a SecurityException both count as not enrolled,
                    // which sends the user to lift-to-unlock settings.
                    val isFaceEnrolled = try {
                        (LazyHolder.lazyValue.value as FaceManager_wrap?)?.hasEnrolledTemplatesWrap() ?: false
                    } catch (e: SecurityException) {
                        e.printStackTrace()
                        LoggerHolder.logger.debug("Security exception on FaceManagerSdk isFaceEnrolled")
                        false
                    }
                    EnrollmentLogger.logger.debug("EnrollmentCheck - MiteTia - Checked - isEnrolled=$isFaceEnrolled")
                    if (!isFaceEnrolled) {
                        ActivityNavigator.launchFeatureSettings(FeatureType.LIFT_TO_UNLOCK.ordinal)
                    }
                    finish()
                }
            }
        }
    }
}
