package app.lorlelin.ui

import androidx.activity.ComponentActivity

import kotlin.jvm.internal.Lambda

class ActivityGetterFunction(
    val activity: ComponentActivity,
    val type: Int
) : Lambda<Any>(0), () -> Any {
    /**
     * Types 3 and 4 repeat 0 and 1. Every type other than 0, 1, 3 or 4 calls h().
     */
    override fun invoke(): Any = when (type) {
        0 -> activity.g()
        1 -> activity.j()
        2 -> activity.h()
        3 -> activity.g()
        4 -> activity.j()
        else -> activity.h()
    }
}
