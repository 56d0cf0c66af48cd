/*
 * Adapts activity callbacks to a one-argument function: mode 0 treats the argument as a switch
 * state and passes it to onSwitchClicked, and any other mode casts it to SettingsEvent for
 * handleResultEvent, so an argument of the wrong type fails the cast.
 */
package app.settings4

import app.feature2.SettingsEvent
import logging.LogFormatter
import com.motorola.actions.ui.settingsv4.SettingsDetailV4Activity

class SettingsEventHandler(val activity: SettingsDetailV4Activity, val mode: Int) : (Any?) -> Any {
    /**
     * Always returns Unit; the return value exists only to satisfy the function type.
     */
    override fun invoke(obj: Any?): Any {
        when(this.mode) {
            0 -> {
                val checked = obj as Boolean;
                SettingsDetailV4Activity.LOG.debug(LogFormatter.appendBoolean("Switch clicked - ", checked));
                this.activity.onSwitchClicked(checked);
                return Unit;
            }
            1 -> {
                this.activity.handleResultEvent(obj as SettingsEvent);
                return Unit;
            }
            else -> {
                this.activity.handleResultEvent(obj as SettingsEvent);
                return Unit;
            }
        }
    }
}
