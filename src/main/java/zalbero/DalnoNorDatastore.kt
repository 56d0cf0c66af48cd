/*
 * A daily check-in feature for edge lights, registered under actions_el, whose support and enabled
 * checks are read from DalnoNor. Its check-in writes the enabled state and its source, the color
 * value, and a 1 or 0 integer for each display option. It then writes every optional attribute
 * when the datastore entry exists.
 */
package zalbero

import app.settings3.CheckinState
import app.actions.support.FeatureType
import app.broadcast.CheckinPublisher
import app.device.Logger2
import app.features.FeatureKey
import app.valvitia.SharedHelpers
import app.settings3.BaseFeature
import com.motorola.actions.core.ActionsApplication
import dalnonor.DalnoNor
import dalnonor.DalnoNorSettingsUpdater

class DalnoNorDatastore(
    application: ActionsApplication
) : BaseFeature(application, "MOT_EDGE_LIGHTS", "1.1") {

    val logger = Logger2(DalnoNorDatastore::class.java, FeatureKey.EDGE_LIGHTS.tag)

    init {
        registerDatastore("actions_el")
        logger.debug("Datastore added: actions_el")
    }

    override fun getDatastoreName(): String {
        return "actions_el"
    }

    override fun isSupported(): Boolean {
        return DalnoNor.isFeatureSupported()
    }

    override fun isEnabled(): Boolean {
        return DalnoNor.isServiceEnabled()
    }

    override fun addDailyCheckInData(checkinPublisher: CheckinPublisher, datastoreName: String, timestamp: Long) {
        logger.debug("Populating daily check-in event")

        val datastore = datastores["actions_el"]
        CheckinState.putState(
            checkinPublisher,
            DalnoNor.isServiceEnabled(),
            DalnoNorSettingsUpdater.instance.getEnabledSource(FeatureType.EDGE_LIGHTS.key),
            datastore
        )

        // putInt takes the value first and the key second; each flag below becomes 1 when its
        // setting is on and 0 otherwise.
        checkinPublisher.putInt(DalnoNor.getColorValue(), "li_color")
        checkinPublisher.putInt(if (DalnoNor.isShowInCall()) 1 else 0, "el_calls")
        checkinPublisher.putInt(if (DalnoNor.isShowAlarms()) 1 else 0, "el_alarm")
        checkinPublisher.putInt(if (DalnoNor.isShowNotifications()) 1 else 0, "el_notif")
        checkinPublisher.putInt(if (DalnoNor.isMaxBrightnessEnabled()) 1 else 0, "fbr_down")
        // This flag is inverted: a disabled face-up animation is reported as 1, and an enabled one
        // as 0.
        checkinPublisher.putInt(if (!DalnoNor.isFaceUpAnimationEnabled()) 1 else 0, "shw_down")
        checkinPublisher.putInt(if (DalnoNor.isShowInLimitedTime()) 1 else 0, "off_sch")

        // Optional attributes are written only when actions_el was found in datastores, one for
        // each OptionalAttribute entry in declaration order, and each is logged before it is put.
        if (datastore != null) {
            OptionalAttribute.entries.forEach {
                SharedHelpers.reportStringMessage("Setting optional attribute: ", it.key, logger)
                putOptionalAttribute(datastore, checkinPublisher, it.key)
            }
        }
    }
}
