/*
 * Holds an optional automatic zen rule, null until it is assigned, together with a lazily built
 * provider. It also exposes the application's package name, read once when the companion is first
 * used.
 */
package app.feature.state

import android.app.AutomaticZenRule
import android.content.Context
import app.actions.support.AppContextHelper
import app.binding.SwitchingProvider
import app.keys.LazyUtils

class FlipToMuteZenRule(
    @JvmField
    val context: Context,
    private val flipToMuteManager: FlipToMuteManager
) {
    private val ruleLazy: Lazy<*> = LazyUtils.lazy(
        SwitchingProvider(
            4,
            this
        )
    )
    var automaticZenRule: AutomaticZenRule? = null

    companion object {
        val PACKAGE_NAME: String = AppContextHelper.getActionsApplication().packageName
    }
}
