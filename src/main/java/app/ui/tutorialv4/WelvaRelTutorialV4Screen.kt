package app.ui.tutorialv4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.lts.composeScreen
import com.motorola.actions.R

/**
 * The lift-to-silence tutorial's info content (TutorialContent kind 3): a close button that runs
 * [onClose] and a "Done" button that runs [onAction], which puts the feature's service back in
 * its normal state.
 */
fun WelvaRelTutorialV4Screen(onClose: () -> Unit, onAction: () -> Unit, composer: Composer, changed: Int) =
    composeScreen(composer, changed) { WelvaRelTutorialV4(onClose, onAction) }

@Composable
private fun WelvaRelTutorialV4(onClose: () -> Unit, onAction: () -> Unit) {
    Column {
        IconButton(onClick = onClose) {
            Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.lts_tutorial_close))
        }
        Button(onClick = onAction, modifier = Modifier.padding(horizontal = 24.dp)) {
            Text(stringResource(R.string.lts_tutorial_done))
        }
    }
}
