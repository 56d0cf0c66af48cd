/*
 * Starts and stops the media control service depending on whether the feature is supported and
 * whether the service is already running. initialize and activate both lead to
 * startServiceIfEnabled, and stop does the reverse. A start or stop only happens when the
 * service's running state would change. Each one that does happen then refreshes the
 * "card_priority_media_control" priority and notifies "actionscontainer/media_control" so the card
 * follows the service.
 */
package actions.mediacontrol

import android.content.Context
import android.content.Intent
import app.actions.support.ToggleController
import calendar.style.CalendarItemStyle
import app.device.DeviceUtils
import app.device.ServiceController
import app.feature.state.FeatureProperty
import app.taptap.CardPriorityManager
import com.motorola.actions.features.mediacontrol.MediaControlService

class MediaControlFeature(private val context: Context) : ToggleController {
    /**
     * Seeded once, at construction, with the media control setting as it is then read.
     */
    private var featureEnabled: Boolean by FeatureProperty<Boolean>(
        settings.isMediaControlEnabled(), 6, this)

    companion object {
        // Every support and enabled check in this class reads through this alias.
        val settings = CalendarItemStyle.Companion
    }

    override fun initialize() {
        ActionsLog.logger.debug("StartUnlocked - Started - Initiating start unlocked feature process")
        startServiceIfEnabled()
    }

    override fun activate() {
        ActionsLog.logger.debug("StartLocked - Started - Initiating start locked feature process")
        ActionsLog.logger.debug("startLocked")
        startServiceIfEnabled()
    }

    override fun isReady(): Boolean = settings.isFeatureSupported()

    override fun isEnabled(): Boolean = settings.isMediaControlEnabled()

    fun startServiceIfEnabled() {
        // A start needs only feature support and a stopped service; the enabled setting is not
        // consulted here. When the service is already running, nothing is logged, started or
        // refreshed.
        if (settings.isFeatureSupported() &&
            !DeviceUtils.isServiceRunning(context, MediaControlService::class.java)) {
            ActionsLog.logger.debug("StartFeature - Started - Starting media control service")
            val mediaControlServiceIntent = Intent(context, MediaControlService::class.java)
            ServiceController.startServiceSafely(mediaControlServiceIntent)
            CardPriorityManager.refreshCardPriority("card_priority_media_control")
            CardPriorityManager.notifyChange("actionscontainer/media_control")
        }
    }

    override fun stop() {
        // Runs only while the service is running, so a repeated stop does nothing and does not
        // refresh the card.
        if (settings.isFeatureSupported() &&
            DeviceUtils.isServiceRunning(context, MediaControlService::class.java)) {
            ActionsLog.logger.debug("Stop - Executed - Stopping media control service")
            val mediaControlServiceIntent = Intent(context, MediaControlService::class.java)
            context.stopService(mediaControlServiceIntent)
            CardPriorityManager.refreshCardPriority("card_priority_media_control")
            CardPriorityManager.notifyChange("actionscontainer/media_control")
        }
    }
}
