package app.tutorialcommon

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.motorola.actions.R
import splitscreen.tutorial.TutorialScreen
import splitscreen.tutorial.TutorialText

/** The header of a tutorial screen: the title of the activity that shows it. */
@Composable
fun TutorialHeader() {
    val title = (LocalContext.current as? Activity)?.title?.toString().orEmpty()
    Text(title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(24.dp))
}

/** GESTURE: the split-screen tutorial's intro and gesture demo. */
@Composable
fun SplitScreenIntroContent() {
    TutorialScreen()
}

/** RETURN_TO_FULL_SCREEN: the split screen is to be closed again. */
@Composable
fun SplitAnimationContent() {
    Box(Modifier.padding(horizontal = 24.dp, vertical = 40.dp)) {
        TutorialText(stringResource(R.string.splitscreen_tutorial_c), stringResource(R.string.splitscreen_tutorial_desc_c))
    }
}

/** SUCCESS: the split-screen tutorial is done. */
@Composable
fun SplitScreenCompleteContent() {
    Box(Modifier.padding(horizontal = 24.dp, vertical = 40.dp)) {
        TutorialText(stringResource(R.string.splitscreen_tutorial_d), stringResource(R.string.splitscreen_tutorial_desc_d))
    }
}
