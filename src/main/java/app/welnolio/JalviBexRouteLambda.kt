/*
 * Maps an index and one argument to a result. Indices 0 to 7 build slide enter or exit transitions
 * from an AnimatedContentTransitionScope argument. The other indices cast the argument, then
 * return Unit, an iterator, the argument itself, a null test or a lowercased app name. Any cast
 * throws when the argument has another type.
 */
package app.welnolio

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import app.serial.descriptors.SerialDescriptorBuilder
import app.blacklist.AppInfo

internal class JalviBexRouteLambda(
    val index: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (index) {
            // Indices 4 to 7 repeat 0 to 3 exactly: slide in and out towards the start, then the end.
            0 -> (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(SlideDirection.Start)
            1 -> (p1 as AnimatedContentTransitionScope<*>).slideOutOfContainer(SlideDirection.Start)
            2 -> (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(SlideDirection.End)
            3 -> (p1 as AnimatedContentTransitionScope<*>).slideOutOfContainer(SlideDirection.End)
            4 -> (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(SlideDirection.Start)
            5 -> (p1 as AnimatedContentTransitionScope<*>).slideOutOfContainer(SlideDirection.Start)
            6 -> (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(SlideDirection.End)
            7 -> (p1 as AnimatedContentTransitionScope<*>).slideOutOfContainer(SlideDirection.End)
            // Returns Unit after the cast, so the Boolean's value has no effect; a null or
            // non-Boolean argument throws.
            8 -> {
                p1 as Boolean
                Unit
            }

            9 -> (p1 as Sequence<*>).iterator()
            10 -> p1
            // True only when the argument is null.
            11 -> p1 == null
            12 -> {
                p1 as Int
                Unit
            }

            // lowercase() uses the root locale, so "Maps" always gives "maps" whatever the device
            // language.
            13 -> (p1 as AppInfo).appName.lowercase()
            14 -> {
                p1 as SerialDescriptorBuilder
                Unit
            }

            15 -> {
                p1 as Boolean
                Unit
            }

            else -> {
                p1 as Boolean
                Unit
            }
        }
}
