package app.welnolio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import animation.transition.ComposableScope
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * Index 0 shows the schedule screen. Every other index, negatives included, shows the battery
 * protection screen. Both get the activity's ValbeVexViewModel.
 */
internal class JalviBexContentLambda(
    val navController: NavController,
    val index: Int,
) : (ComposableScope, NavBackStackEntry, Composer, Int) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: ComposableScope,
        p2: NavBackStackEntry,
        p3: Composer,
        p4: Int,
    ): Any {
        when (index) {
            0 -> (scheduleScreen as ComposableLambda)(navController, p3, 0)
            else -> (protectionScreen as ComposableLambda)(navController, p3, 0)
        }
        // The result is always Unit, whichever screen was shown.
        return Unit
    }
}

// The destinations as composable lambdas, which run as (arguments, composer, changed flags).
private val scheduleScreen: @Composable (NavController) -> Unit = { ScheduleScreen(it, viewModel()) }
private val protectionScreen: @Composable (NavController) -> Unit = { JalviBexScreen(it, viewModel()) }
