package app.ui.lts.intro

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.compose.viewModel
import app.tutorial4.LiftIntroContent
import app.ui.loading.LiftState
import app.ui.loading.TutorialViewModel
import app.ui.lts.composeScreen
import com.motorola.actions.R

/** LiftState.INTRO of the lift-to-silence tutorial (TutorialContent kind 0, ordinal 0). */
fun LtsIntroScreen(modifier: Modifier?, composer: Composer, changed: Int) =
    composeScreen(composer, changed) { LtsIntro(modifier ?: Modifier) }

/**
 * The phone is to be put face up on a table: the demo call (RING) starts once the flat face-up
 * sensor reports it, or at once on "Try it". The sensors are registered only while this shows.
 */
@Composable
private fun LtsIntro(modifier: Modifier) {
    val viewModel: TutorialViewModel = viewModel()
    DisposableEffect(viewModel) {
        val onFlat = Observer<Boolean> { flat -> if (flat && viewModel.step == LiftState.INTRO) viewModel.step = LiftState.RING }
        // torchOn holds what the flat face-up sensor (LiftSensorListener) last reported.
        viewModel.torchOn.observeForever(onFlat)
        viewModel.registerSensors()
        onDispose {
            viewModel.unregisterSensors()
            viewModel.torchOn.removeObserver(onFlat)
        }
    }
    Column(modifier.fillMaxSize()) {
        LiftIntroContent()
        Button(onClick = { viewModel.step = LiftState.RING }, modifier = Modifier.padding(horizontal = 24.dp)) {
            Text(stringResource(R.string.tutorial_button_try_it))
        }
    }
}
