/*
 * A check-in feature for split screen, registered under the datastore name actions_split_screen.
 * Its support and enabled checks delegate to a feature manager taken from the application's
 * component. Daily check-in records the enabled state with its source, then one optional
 * attribute.
 */
package splitscreen

import app.broadcast.CheckinPublisher
import app.device.BooleanFlag
import app.provider4.AppComponent
import app.settings3.BaseFeature
import app.settings3.CheckinState
import app.splitscreen.SplitScreenFeatureManager
import app.splitscreen.SplitScreenToggleHandler
import com.motorola.actions.core.ActionsApplication

class SplitScreenDatastore(application: ActionsApplication) :
    BaseFeature(application, "MOT_SPLIT_SCREEN", "1.0") {

    val splitScreenFeatureManager: SplitScreenFeatureManager
    val splitScreenSettingsUpdater: SplitScreenToggleHandler

    init {
        registerDatastore("actions_split_screen")
        // The cast to AppComponent throws ClassCastException if the application's component has
        // another type; both collaborators are fetched once here and reused for every later call.
        val splitScreenComponents = (application.component as AppComponent)
        splitScreenFeatureManager =
            splitScreenComponents.splitScreenFeatureManagerProvider.get() as SplitScreenFeatureManager
        splitScreenSettingsUpdater =
            splitScreenComponents.splitScreenToggleHandlerProvider.get() as SplitScreenToggleHandler
    }

    override fun getDatastoreName(): String {
        return "actions_split_screen"
    }

    override fun isSupported(): Boolean {
        return splitScreenFeatureManager.isReady()
    }

    override fun isEnabled(): Boolean {
        return splitScreenFeatureManager.isEnabled()
    }

    override fun addDailyCheckInData(checkinPublisher: CheckinPublisher, datastoreName: String, timestamp: Long) {
        val booleanFlag = BooleanFlag.getFlag()
        // The key matches the name registered in init, and the enabled source comes from the
        // toggle handler, queried with the current flag value.
        val datastore = datastores["actions_split_screen"]
        CheckinState.putState(
            checkinPublisher,
            isEnabled(),
            splitScreenSettingsUpdater.getEnabledSource(booleanFlag)
        )
        putOptionalAttribute(datastore, checkinPublisher, "n_ss_req")
    }
}
