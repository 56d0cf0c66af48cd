package app.welnolio

import androidx.navigation.NavController

/**
 * Index 0 navigates to the SCHEDULE route. Any other index navigates up: back to the previous
 * screen, or, when the screen was opened by a deep link as the only destination, to its parent in a
 * new task, finishing the activity (NavController.navigateUp).
 */
internal class ScheduleDeepLinkAction(
    val navController: NavController,
    val index: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (index) {
            // Throws IllegalArgumentException when no graph is set or SCHEDULE is not in it.
            0 -> navController.navigate("SCHEDULE")
            else -> navController.navigateUp()
        }
        return Unit
    }
}
