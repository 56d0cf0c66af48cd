/*
 * Runs the TalriZa setting on the settings detail screen, including snackbar-driven trips to
 * system screens. onPositionSelected turns a selected snack id into an event for the screen; for
 * ids 2, 3 and 5 it also records in openState which page delegateOpenActivity should open when the
 * screen asks. applyToggle updates the setting under two keys and refreshes card priority.
 * clearCallback detaches the screen and empties snackArray.
 */
package app.di2

import app.talriza.TalriZaSettingsUpdater
import app.taptap.CardPriorityManager
import app.device.Logger2
import app.feature2.FeatureEvent
import app.feature2.FeatureEvents
import app.feature2.FeatureStatus
import app.feature2.FeatureToggleEvent
import actions.support.FeatureHelper
import app.features.FeatureKey
import handlers.ActivityDelegate as DelegatingActivityOpener
import handlers.FeatureHandler
import handlers.HandlerEventListener as HandlerCallback
import handlers.PermissionHandler as SettingsScreenHandler
import handlers.CameraPermissionHandler as SnackHandler
import app.screentimeout.AttentionServiceUtils
import app.screentimeout.PermissionChecks
import app.valvitia.SharedHelpers as StringHelpers
import app.ui2.PositionListener
import app.ui2.SnackArrayUtils
import android.app.Activity
import android.util.SparseArray
import com.motorola.actions.ui.settingsv4.SettingsDetailV4Activity

class TalriZaHandler(private val mTalriZaSettingsUpdater: TalriZaSettingsUpdater) : FeatureHandler, PositionListener, SnackHandler, SettingsScreenHandler, DelegatingActivityOpener {
    @set:JvmName("setCallbackHandlerValue")
    var callbackHandler: HandlerCallback? = null
    val snackArray = SparseArray<Any>()
    var snackId = 0
    /**
     * 0 means nothing to open; 1 is overlay settings, 2 attention service settings and 3 app
     * settings, matching the branches in delegateOpenActivity.
     */
    private var openState = 0

    /**
     * Reads state from FeatureHelper rather than from mTalriZaSettingsUpdater.
     */
    override fun getState(): FeatureStatus {
        return if (FeatureHelper.isTalriZaEnabled()) FeatureStatus.ENABLED else FeatureStatus.DISABLED
    }

    override fun setCallback(callbackHandler: HandlerCallback) {
        this.callbackHandler = callbackHandler
    }

    override fun onPositionSelected(snackId: Int) {
        // The id is removed from snackArray before dispatch, including unknown ids that only get
        // logged. Example: id 5 sets openState to 2 and posts SNACK, so the next
        // delegateOpenActivity opens attention service settings. Ids 1 and 4 post FeatureEvent 101
        // and 102 without touching openState.
        snackArray.remove(snackId)
        if (snackId == 1) {
            val activityHandler = callbackHandler
            activityHandler?.let {
                (it as SettingsDetailV4Activity).postEvent(FeatureEvent(101))
            }
        } else if (snackId == 2) {
            openState = 1
            val activityHandler = callbackHandler
            activityHandler?.let {
                (it as SettingsDetailV4Activity).postEvent(FeatureEvents.SNACK)
            }
        } else if (snackId == 3) {
            openState = 3
            val activityHandler = callbackHandler
            activityHandler?.let {
                (it as SettingsDetailV4Activity).postEvent(FeatureEvents.SNACK)
            }
        } else if (snackId == 4) {
            val activityHandler = callbackHandler
            activityHandler?.let {
                (it as SettingsDetailV4Activity).postEvent(FeatureEvent(102))
            }
        } else if (snackId == 5) {
            openState = 2
            val activityHandler = callbackHandler
            activityHandler?.let {
                (it as SettingsDetailV4Activity).postEvent(FeatureEvents.SNACK)
            }
        } else {
            LOG.debug(StringHelpers.withPrefix(snackId, "snack id not found - "))
        }
    }

    override fun applyToggle(isEnabled: Boolean) {
        // The flag under "s" and the card priority refresh happen even with no callback; only the
        // settingsKey write and the toggle event need the attached activity.
        mTalriZaSettingsUpdater.setEnabledFlag("s", isEnabled)

        val callbackHandler = callbackHandler
        if (callbackHandler != null) {
            val resolvedCallback = callbackHandler as SettingsDetailV4Activity
            mTalriZaSettingsUpdater.setEnabled(resolvedCallback.settingsKey, isEnabled)
        }

        CardPriorityManager.refreshPriority()
        val activityHandler = callbackHandler
        if (activityHandler != null) {
            val activity = activityHandler as SettingsDetailV4Activity
            activity.postEvent(FeatureToggleEvent(isEnabled))
        }
    }

    override fun clearCallback() {
        callbackHandler = null
        SnackArrayUtils.clear(snackArray)
    }

    override fun delegateOpenActivity(activity: Activity) {
        val logger = LOG

        val openState = openState
        logger.debug(StringHelpers.withPrefix(openState, "delegateOpenActivity - "))
        // openState is not reset here, so repeated calls open the same page until another snack
        // selection changes it. From the initial 0, only the log line runs.
        when (openState) {
            1 -> PermissionChecks.openOverlaySettings(activity)
            2 -> AttentionServiceUtils.openAttentionServiceSettings(activity)
            3 -> PermissionChecks.openAppSettings(activity)
            else -> LOG.debug("No activity to open handled")
        }
    }

    companion object {
        /**
         * One logger shared by all instances, tagged with the ATTENTIVE_DISPLAY log prefix.
         */
        val LOG = Logger2(TalriZaHandler::class.java, FeatureKey.ATTENTIVE_DISPLAY.logPrefix)
    }

    // screens: the detail screen tells the updater the outcome of a camera permission request.
    val settingsUpdater: TalriZaSettingsUpdater
        get() = mTalriZaSettingsUpdater
}
