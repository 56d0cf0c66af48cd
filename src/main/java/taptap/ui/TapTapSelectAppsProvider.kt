/*
 * Each call supplies a view: type 0 inflates a new list binding, and any other type returns the
 * activity's existing search view.
 */
package taptap.ui

import app.ui.binding.MainListBinding
import com.motorola.actions.ui.configuration.v4.taptap.TapTapConfigurationSelectAppsActivity

class TapTapSelectAppsProvider(private val activity: TapTapConfigurationSelectAppsActivity, private val type: Int) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                MainListBinding.inflate(activity.layoutInflater)
            }
            else -> {
                activity.binding.mainSearchView
            }
        }
    }
}
