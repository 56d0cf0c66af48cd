/*
 * Returns a view object for the select-apps activity according to kind: 0 inflates a new
 * ProgressListBinding with the activity's layout inflater, and any other kind returns
 * progressSearchView from the activity's binding.
 */
package app.lorvonia

import app.ui.binding.ProgressListBinding
import com.motorola.actions.ui.configuration.v5.lorlelin.LorleLinConfigurationSelectAppsActivityV5

class SelectAppsAccessor(
    private val activity: LorleLinConfigurationSelectAppsActivityV5,
    private val kind: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return ProgressListBinding.inflate(activity.layoutInflater)
            }

            else -> {
                return activity.binding.progressSearchView
            }
        }
    }
}
