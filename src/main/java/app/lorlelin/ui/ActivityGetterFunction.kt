package app.lorlelin.ui

import androidx.activity.ComponentActivity

import kotlin.jvm.internal.Lambda

class ActivityGetterFunction(
    val activity: ComponentActivity,
    val type: Int
) : Lambda<Any>(0), () -> Any {
    /**
     * Types 3 and 4 repeat 0 and 1. Every type other than 0, 1, 3 or 4 gives the default creation extras.
     */
    override fun invoke(): Any = when (type) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        2 -> activity.defaultViewModelCreationExtras
        3 -> activity.defaultViewModelProviderFactory
        4 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
