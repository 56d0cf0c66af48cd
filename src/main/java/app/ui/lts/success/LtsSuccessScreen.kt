package app.ui.lts.success

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.tutorial4.LiftFailureContent
import app.ui.loading.LiftState
import app.ui.loading.TutorialViewModel
import app.ui.lts.composeScreen
import com.motorola.actions.R

/**
 * The last screen of the lift-to-silence tutorial, shown for LiftState ordinal 3 (FAILURE,
 * TutorialContent kind 0): the phone was not lifted in time. "Retry" goes back to the intro.
 */
fun LtsSuccessScreen(modifier: Modifier?, composer: Composer, changed: Int) =
    composeScreen(composer, changed) { LtsEnd(modifier ?: Modifier) }

@Composable
private fun LtsEnd(modifier: Modifier) {
    val viewModel: TutorialViewModel = viewModel()
    Column(modifier.fillMaxSize()) {
        LiftFailureContent()
        Button(onClick = { viewModel.step = LiftState.INTRO }, modifier = Modifier.padding(horizontal = 24.dp)) {
            Text(stringResource(R.string.lts_tutorial_retry))
        }
    }
}
