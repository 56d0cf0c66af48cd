package app.ui.lts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs a screen's composable body for a caller that holds the composer itself (the decompiled
 * content lambdas, which pass the composer and their changed flags by hand): a composable lambda
 * takes the composer and the flags as its last two arguments.
 */
@Suppress("UNCHECKED_CAST")
fun composeScreen(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, changed)
}
