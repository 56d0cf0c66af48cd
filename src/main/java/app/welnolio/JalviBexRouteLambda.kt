package app.welnolio

import animation.transition.TransitionScope
import app.serial.descriptors.SerialDescriptorBuilder
import app.blacklist.AppInfo

/**
 * One class backs several lambdas, and index picks the body. Each cast throws ClassCastException
 * when p1 has another type.
 */
internal class JalviBexRouteLambda(
    val index: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (index) {
            // Indices 4 to 7 repeat 0 to 3 exactly: enter then exit with 4, then with 5.
            0 -> TransitionScope.enter(p1 as TransitionScope, 4)
            1 -> TransitionScope.exit(p1 as TransitionScope, 4)
            2 -> TransitionScope.enter(p1 as TransitionScope, 5)
            3 -> TransitionScope.exit(p1 as TransitionScope, 5)
            4 -> TransitionScope.enter(p1 as TransitionScope, 4)
            5 -> TransitionScope.exit(p1 as TransitionScope, 4)
            6 -> TransitionScope.enter(p1 as TransitionScope, 5)
            7 -> TransitionScope.exit(p1 as TransitionScope, 5)
            8 -> {
                // Indices 8, 12, 14, 15 and else only check p1's type and return Unit.
                p1 as Boolean
                Unit
            }

            9 -> (p1 as Sequence<*>).iterator()
            10 -> p1
            11 -> p1 == null
            12 -> {
                p1 as Int
                Unit
            }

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
