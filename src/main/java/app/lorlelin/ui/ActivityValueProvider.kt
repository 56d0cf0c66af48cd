/*
 * Supplies one of two values picked by type: type 0 inflates a new MainListBinding from the
 * activity's layout inflater, and any other type returns the searchView from the activity's
 * binding. Both paths read the activity's LOG first.
 */
package app.lorlelin.ui

import app.ui.binding.MainListBinding

import com.motorola.actions.ui.configuration.v4.lorlelin.LorleLinConfigurationSelectAppsActivity

class ActivityValueProvider(val activity: LorleLinConfigurationSelectAppsActivity, val type: Int) :
    () -> Any {
    override fun invoke(): Any = when (type) {
        0 -> {
            // reads the activity's static logger, which initializes the activity class
            LorleLinConfigurationSelectAppsActivity.LOG
            MainListBinding.inflate(activity.layoutInflater)
        }
        else -> {
            LorleLinConfigurationSelectAppsActivity.LOG
            activity.binding.value.searchView
        }
    }
}
