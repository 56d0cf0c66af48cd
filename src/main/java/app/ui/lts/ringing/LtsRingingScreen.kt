// TutorialEffect takes the scope as kotlinx.coroutines' ContextScope, a class the library keeps
// internal; MainScope() is one.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.lts.ringing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.tutorial4.LiftProgressContent
import app.ui.loading.TutorialEffect
import app.ui.loading.TutorialViewModel
import app.ui.lts.composeScreen
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.internal.ContextScope

/** LiftState.RING of the lift-to-silence tutorial (TutorialContent kind 0, ordinal 1). */
fun LtsRingingScreen(modifier: Modifier?, composer: Composer, changed: Int) =
    composeScreen(composer, changed) { LtsRinging(modifier ?: Modifier) }

/**
 * The demo call rings. While this screen shows, TutorialEffect keeps the lift-to-silence service
 * running in tutorial mode with the state receiver registered, rings through the view model's
 * feature lock, and moves the step to FAILURE when no lift is reported in time; leaving the
 * screen undoes all of it.
 */
@Composable
private fun LtsRinging(modifier: Modifier) {
    val viewModel: TutorialViewModel = viewModel()
    DisposableEffect(viewModel) {
        TutorialEffect(viewModel, MainScope() as ContextScope, 0).invoke(this) as DisposableEffectResult
    }
    LiftProgressContent(modifier)
}
