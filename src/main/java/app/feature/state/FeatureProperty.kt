package app.feature.state

import app.actions.support.ToggleController
import app.approach2.AlarmRingingListener
import app.preferences.PreferenceStore
import app.valvitia.FlipAlarmController
import common.MotorolaSettingsManager
import mitetia.MiteTiaFeature
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Delegate of a flag whose every write is handed on to its owner: a feature manager's enabled
 * flag is stored (flip to mute, lift to silence, approach to AI, tap tap), stops the feature and, when true, starts it again; an alarm-ringing flag is passed to the
 * owner's callback; flip to mute's DND flag goes to FlipToMuteManager.onDndStateChanged. The
 * kind names the feature (0 flip to mute, 2 lift to silence, 9 approach to AI, ...).
 */
class FeatureProperty<T>(initialValue: T, val kind: Int, private val owner: Any?) :
    ObservableProperty<T>(initialValue) {

    constructor(initialValue: T, owner: Any?) : this(initialValue, -1, owner)

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        val value = newValue as Boolean
        when (owner) {
            // Lift to unlock's state is its vendor setting: turning it on starts the feature,
            // which stores it; turning it off clears it.
            is MiteTiaFeature -> if (value) owner.startFeature() else MotorolaSettingsManager.setMiteTiaEnabled(false)
            is ToggleController -> {
                // The flag is stored before the feature restarts, so the manager's isEnabled reads it.
                STORED_FLAGS[kind]?.let { PreferenceStore.putBoolean(it, value) }
                owner.stop()
                if (value) {
                    owner.initialize()
                }
            }
            is AlarmRingingListener -> (owner.onChanged)(value)
            is FlipAlarmController -> owner.callback?.invoke(value)
            is FlipToMuteManager -> owner.onDndStateChanged(value)
        }
    }
}

/** The stored flag of each kind whose manager reads its state from the preferences. */
private val STORED_FLAGS = mapOf(0 to "actions_ftm_enabled", 2 to "ACTIONS_LTS_ENABLED", 9 to "ACTIONS_APPROACH_TO_AI_ENABLED", 15 to "actions_taptap_enabled")

/** A flag that starts false. */
fun FeatureProperty(owner: Any?): FeatureProperty<Boolean> = FeatureProperty(false, owner)
