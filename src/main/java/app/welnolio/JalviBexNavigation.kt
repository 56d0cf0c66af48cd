package app.welnolio

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.taptap.ActionHandler

/**
 * The battery protection screens: START (the protection settings) and SCHEDULE, registered with
 * their slide transitions by ActionHandler kind 2 on a remembered NavHostController.
 */
@Composable
fun JalviBexNavHost() {
    val navController = rememberNavController()
    NavHost(navController, startDestination = "START") {
        ActionHandler(2, navController).invoke(this)
    }
}
