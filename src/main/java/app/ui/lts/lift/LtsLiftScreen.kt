/*
 * Shows the lift-to-silence success step through composeScreen, which hands the caller's composer
 * and changed flags straight to the LtsLifted lambda. LtsLifted draws LiftSuccessContent above a
 * Done button. Unlike LtsIntroScreen, the changed flags come before the composer.
 */
package app.ui.lts.lift

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.tutorial4.LiftSuccessContent
import app.ui.lts.composeScreen
import com.motorola.actions.R

/**
 * LiftState.SUCCESS of the lift-to-silence tutorial (TutorialContent kind 0, ordinal 2): the
 * phone was lifted and the ringing stopped. "Done" closes the tutorial.
 */
fun LtsLiftScreen(changed: Int, composer: Composer) =
    composeScreen(composer, changed) { LtsLifted() }

@Composable
private fun LtsLifted() {
    // as? yields null when the context is not an Activity, and the Done click then does nothing
    // instead of throwing.
    val activity = LocalContext.current as? Activity
    Column(Modifier.fillMaxSize()) {
        LiftSuccessContent()
        Button(onClick = { activity?.finish() }, modifier = Modifier.padding(horizontal = 24.dp)) {
            Text(stringResource(R.string.lts_tutorial_done))
        }
    }
}
