package app.context

import android.content.Context

import app.binding.SwitchingProvider

import app.keys.LazyUtils

public class AppContextHolder(context: Context, variant: Int) {

    @JvmField
    public val context: Context

    init {
        // Only the default variant hands a provider for this holder to LazyUtils.
        when (variant) {
            1 -> this.context = context
            2 -> this.context = context
            else -> {
                this.context = context
                // The context is assigned first, so it is already set when this holder is handed
                // to the provider.
                LazyUtils.execute(SwitchingProvider(2, this))
            }
        }
    }
}
