package app.tutorial4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.motorola.actions.R
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** The lift-to-silence tutorial's step screens: a title with a line of text under it. */
@Composable
private fun StepText(title: Int, text: Int?, modifier: Modifier = Modifier) {
    Column(modifier.padding(horizontal = 24.dp, vertical = 64.dp)) {
        Text(stringResource(title), style = MaterialTheme.typography.headlineSmall)
        if (text != null) {
            Text(
                stringResource(text),
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(top = 8.dp)
            )
        }
    }
}

/** INTRO: the phone is to be put face up on a table before the demo call rings. */
@Composable
fun LiftIntroContent(modifier: Modifier = Modifier) {
    StepText(R.string.lts_tutorial_place_on_table, R.string.lts_tutorial_place_on_table_info, modifier)
}

/**
 * RING: the demo call rings until the phone is picked up; the bar shows the part of the eight
 * seconds the tutorial waits that has passed (the timeout itself is the tutorial effect's).
 */
@Composable
fun LiftProgressContent(modifier: Modifier = Modifier) {
    val elapsed = remember { mutableStateOf(Duration.ZERO) }
    val progress = remember { mutableStateOf(0f) }
    // Each step waits 50 ms and advances elapsed, which starts the next step.
    LaunchedEffect(elapsed.value) {
        ProgressPollingLambda(8.seconds, true, {}, {}, elapsed, progress, null).invoke(this)
    }
    Column(modifier) {
        StepText(R.string.settings_pickup_to_stop_title, R.string.lts_tutorial_ringing_info)
        LinearProgressIndicator(
            progress = { progress.value },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)
        )
    }
}

/** SUCCESS: lifting the phone stopped the ringing. */
@Composable
fun LiftSuccessContent() {
    StepText(R.string.lts_tutorial_success_title, R.string.lts_tutorial_success_info)
}

/** FAILURE: the phone was not picked up in time. */
@Composable
fun LiftFailureContent(modifier: Modifier = Modifier) {
    StepText(R.string.lts_tutorial_failure_title, R.string.lts_tutorial_place_on_table_info, modifier)
}

/** A label with its value beside it. */
@Composable
fun ValueLabel(label: String?, value: Any?) {
    Row {
        Text(label.orEmpty())
        Text(value?.toString().orEmpty(), modifier = Modifier.padding(start = 8.dp))
    }
}
