/*
 * Routes callbacks to FeatureSettingsActivity by type: 0 treats the argument as the switch's
 * Boolean, and 1 or any other value passes it to handleResultEvent as a SettingsEvent.
 */
package app.settings5

import app.feature2.SettingsEvent

class SettingsClickHandler(
    val host: FeatureSettingsActivity,
    val type: Int
) : (Any?) -> Unit {

    override fun invoke(s: Any?) {
        when (type) {
            0 -> {
                // An argument of another type makes the cast throw ClassCastException.
                val isChecked = s as Boolean
                FeatureSettingsActivity.LOG5.debug("Switch clicked - ${isChecked}")
                host.onSwitchClicked(isChecked)
            }
            1 -> {
                val event = s as SettingsEvent
                host.handleResultEvent(event)  // Positive button click
            }
            else -> {
                val event = s as SettingsEvent
                host.handleResultEvent(event) // Negative button click
            }
        }
    }
}
