package app.approach

import app.provider4.AppComponent
import app.settings3.BaseFeature
import com.motorola.actions.core.ActionsApplication

/**
 * Approach to silence as the daily check-in sees it: its "actions_ats" datastore counts the
 * approaches that silenced a call or an alarm.
 */
class ApproachToSilenceFeature(application: ActionsApplication?) :
    BaseFeature(application, "MOT_APPROACH_TO_SILENCE", "1.0") {

    init {
        registerDatastore("actions_ats")
    }

    override fun getDatastoreName(): String = "actions_ats"

    override fun isSupported(): Boolean =
        (application?.component as AppComponent?)?.atsFeatureManagerProvider?.get()?.isReady() ?: false

    override fun isEnabled(): Boolean =
        (application?.component as AppComponent?)?.atsFeatureManagerProvider?.get()?.isEnabled() ?: false

    fun recordApproachToSilence() {
        datastores["actions_ats"]?.increment("nats")
    }
}
