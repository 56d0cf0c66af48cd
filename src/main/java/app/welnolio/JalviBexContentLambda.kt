package app.welnolio

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import animation.transition.ComposableScope
import firstscreen.FirstDestinationScreen
import secondscreen.SecondDestinationScreen

/**
 * Index 0 shows FirstDestinationScreen. Every other index, negatives included, shows
 * SecondDestinationScreen.
 */
internal class JalviBexContentLambda(
    val navController: NavController,
    val index: Int,
) : (ComposableScope, NavBackStackEntry, Composer, Int) -> Any? {
    override fun invoke(
        p1: ComposableScope,
        p2: NavBackStackEntry,
        p3: Composer,
        p4: Int,
    ): Any {
        when (index) {
            0 -> FirstDestinationScreen.show(navController, null, p3, 0)
            else -> SecondDestinationScreen.show(navController, null, p3, 0)
        }
        // The result is always Unit, whichever screen was shown.
        return Unit
    }
}
