/*
 * Returns a view binding for the select-apps activity on each call: kind 0 inflates a new
 * ProgressListBinding, and any other kind returns the activity binding's progressSearchView.
 */
package app.taptap2

import app.ui.binding.ProgressListBinding
import com.motorola.actions.ui.configuration.v5.taptap.TapTapConfigurationSelectAppsActivityV5

class ViewProvider(
    private val ctx: TapTapConfigurationSelectAppsActivityV5,
    private val kind: Int
) : Function0<Any> {

    override operator fun invoke(): Any {

        return when (kind) {

            0 -> ProgressListBinding.inflate(ctx.layoutInflater)

            else -> ctx.binding.progressSearchView
        }
    }
}
