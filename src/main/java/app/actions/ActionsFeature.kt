/*
 * Exposes one of two features through BaseFeature, chosen once by mode: mode 1 takes an overcharge
 * controller and a JalviBexManager from the app component, and other modes take a MiteTiaFeature
 * and a MiteTiaSetting. Both objects are kept as Any, so each override casts them back with the
 * same mode test. The datastore registered in init must keep the name that getDatastoreName,
 * publishCheckin and migrateSettings use. Check-in and migration read that datastore as a nullable
 * Prefs and skip the writes that depend on it when it is absent.
 */
package app.actions

import app.settings3.CheckinState
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import app.broadcast.CheckinPublisher
import app.charging.ChargingMode
import app.provider4.AppComponent
import app.schedule.JalviBexManager
import app.settings3.BaseFeature
import app.settings3.Prefs
import com.motorola.actions.core.ActionsApplication
import core.hibernation.ValbeVexController
import mitetia.MiteTiaFeature
import mitetia.MiteTiaSetting
import app.preferences.PreferenceStore

// mode 1 handles overcharge protection, any other mode handles lift to unlock
class ActionsFeature(
    application: ActionsApplication,
    val mode: Int
) : BaseFeature(
    application,
    if (mode == 1) "MOT_OVERCHRG_PROT" else "MOT_LIFT_TO_UNLOCK",
    if (mode == 1) "1.0" else "1.1"
) {

    /**
     * Holds the controller or feature for the current mode; casting it to the other mode's type
     * throws ClassCastException, so every branch must test mode the same way init does.
     */
    val manager: Any
    val repository: Any

    init {
        // Provider results are cast to concrete types here, so a provider that returns another
        // type fails at construction rather than in a later call.
        val appComponent = AppContextHelper.getInstance().getComponent() as AppComponent
        when (mode) {
            1 -> {
                val valbeVexController =
                    appComponent.valbeVexManagerProvider.get() as ValbeVexController
                this.manager = valbeVexController

                val jalviBexManager =
                    appComponent.valbeVexRepositoryProvider.get() as JalviBexManager
                this.repository = jalviBexManager

                // Registered under the same name that getDatastoreName returns and that the
                // lookups in datastores use.
                this.registerDatastore("actions_op")
            }

            else -> {
                val feature = appComponent.miteTiaFeatureManagerProvider.get() as MiteTiaFeature
                this.manager = feature

                val repo = appComponent.miteTiaSettingProvider.get() as MiteTiaSetting
                this.repository = repo

                this.registerDatastore("actions_ltu")
            }
        }
    }

    /**
     * Branches on 1 as init does, so mode 1 gives "actions_op" and every other value
     * gives "actions_ltu".
     */
    public override fun getDatastoreName(): String {
        return when (this.mode) {
            1 -> "actions_op"
            else -> "actions_ltu"
        }
    }

    /**
     * Mode 1 casts to the overcharge objects; any other mode casts to the lift-to-unlock objects
     * built by init for that mode.
     */
    public override fun isFeatureEnabled(): Boolean {
        return when (this.mode) {
            // Both checks must pass: for example, an enabled controller with persistent mode off
            // reports false.
            1 -> {
                (manager as ValbeVexController).isEnabled() &&
                        (repository as JalviBexManager).isPersistentModeEnabled()
            }
            else -> (manager as MiteTiaFeature).isEnabled()
        }
    }

    /**
     * Support is a separate check from enabled: overcharge support in mode 1 and readiness of the
     * feature otherwise.
     */
    public override fun isFeatureSupported(): Boolean {
        return when (this.mode) {
            1 -> (manager as ValbeVexController).isOverchargeSupported()
            else -> (manager as MiteTiaFeature).isReady()
        }
    }

    /**
     * The payload is chosen by mode, and the datastore is found by the fixed name from init; a
     * missing datastore reaches CheckinState as null.
     */
    public override fun publishCheckin(publisher: CheckinPublisher, datastoreName: String, time: Long) {
        when {
            this.mode != 1 -> {
                val prefs = this.datastores.get("actions_ltu") as Prefs?
                val featureEnabled = isFeatureEnabled()
                val repo = this.repository as MiteTiaSetting

                val liftMode = repo.getEnabledSource(FeatureType.LIFT_TO_UNLOCK.code)

                CheckinState.putState(publisher, featureEnabled, liftMode, prefs)
            }

            else -> {
                val prefs = this.datastores.get("actions_op") as Prefs?
                CheckinState.putToggleCount(publisher, prefs)

                // The enabled flag goes under "en" as the string "1" or "0", not as a boolean.
                publisher.putString(
                    "en", if (isFeatureEnabled()) "1" else "0"
                )

                publisher.putInt(301081719, "APKVER")

                // Datastore values are added only when the actions_op datastore exists; a null
                // lookup leaves them out.
                if (prefs != null) {
                    for (state in ChargingMode.entries) {
                        BaseFeature.putDatastoreValue(prefs, publisher, "active")
                    }
                }
            }
        }
    }

    public override fun migrateSettings() {
        when (this.mode) {
            1 -> {
                // Locking on this instance keeps two migrations from interleaving the read of the
                // day flag with the writes that follow it.
                synchronized(this) {
                    val isEnabledByDay = PreferenceStore.getBooleanFrom(
                        "com.motorola.actions_preferences",
                        "battery_protection_enabled_during_day",
                        false
                    )

                    // Nothing changes unless the day flag reads true, and a missing flag counts as
                    // false; when it is true, the flag is overwritten with the persistence flag,
                    // so day=true with persistence=false stores false.
                    if (isEnabledByDay) {
                        val persistentActive = PreferenceStore.getBooleanFrom(
                            "com.motorola.actions_preferences",
                            "smart_battery_persistence_mode_active", false
                        )

                        PreferenceStore.putActionsBoolean(
                            "battery_protection_enabled_during_day",
                            persistentActive
                        )

                        val opPrefs =
                            this@ActionsFeature.datastores.get("actions_op") as Prefs?
                        if (opPrefs != null) {
                            // Sets "active" to 1 only when the actions_op datastore is registered.
                            opPrefs.putInt2(1, "active")
                        }
                    }
                }
            }

            else -> {}
        }
    }
}
