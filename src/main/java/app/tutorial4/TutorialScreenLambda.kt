package app.tutorial4

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import app.display.isFeatureEnabled as isHeaderVisible
import app.ui.loading.LiftState
import app.tutorialcommon.SplitAnimationContent
import splitscreen.tutorial.TutorialMode
import app.tutorialcommon.SplitScreenCompleteContent
import app.tutorialcommon.SplitScreenIntroContent
import app.tutorialcommon.TutorialHeader
import com.motorola.actions.ui.tutorialv5.welvarel.WelvaRelTutorialV5Activity
import com.motorola.actions.ui.tutorialv5.swipetosplit.SplitScreenTutorialV5Activity

/** Composable content for the tutorial screens; [selector] picks which one. */
class TutorialScreenLambda(
    val first: Any?,
    val selector: Int,
    val second: Any?
) : (Any?, Any?) -> Any? {
    /**
     * The types of first and second depend on selector: an activity and a LiftState for 0, a
     * callback and a String for 1, a String and a State for 2, a callback and an
     * AppCompatActivity for 3, an activity and a TutorialMode otherwise. A mismatch throws
     * ClassCastException.
     */
    override fun invoke(composerObj: Any?, changed: Any?): Any? {
        val composer = composerObj as Composer
        // Content is emitted only when this check fails. When the low two bits of changed equal 2
        // and the composer is skipping, the group is skipped instead.
        if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            @Suppress("UNCHECKED_CAST")
            (content() as Function2<Composer, Int, Any?>).invoke(composer, 0)
        }
        // Every selector returns Unit, and the content exists only as calls made on the composer.
        return Unit
    }

    private fun content(): @Composable () -> Unit = when (selector) {
        0 -> {
            { LiftScreen(first as WelvaRelTutorialV5Activity?, second as LiftState) }
        }
        1 -> {
            { TextButton(first as () -> Unit, second as String?) }
        }
        2 -> {
            { ValueLabel(first as String?, (second as State<*>).value) }
        }
        3 -> {
            { CloseButton(first as () -> Unit, second as AppCompatActivity) }
        }
        else -> {
            { SplitScreen(first as SplitScreenTutorialV5Activity?, second as TutorialMode) }
        }
    }
}

/** Box filled with the content of the current lift step, under the header when it shows. */
@Composable
private fun LiftScreen(activity: WelvaRelTutorialV5Activity?, step: LiftState) {
    Box(Modifier) {
        // A null activity shows no header; otherwise the activity decides whether it shows.
        if (activity?.isHeaderVisible() == true) {
            TutorialHeader()
        }
        // Each step has its own content.
        when (step) {
            LiftState.INTRO -> LiftIntroContent()
            LiftState.RING -> LiftProgressContent()
            LiftState.SUCCESS -> LiftSuccessContent()
            LiftState.FAILURE -> LiftFailureContent()
        }
    }
}

/** Box filled with the content of the current split-screen step. */
@Composable
private fun SplitScreen(activity: SplitScreenTutorialV5Activity?, mode: TutorialMode) {
    Box(Modifier) {
        if (activity?.isHeaderVisible() == true) {
            TutorialHeader()
        }
        when (mode) {
            TutorialMode.GESTURE -> SplitScreenIntroContent()
            TutorialMode.RETURN_TO_FULL_SCREEN -> SplitAnimationContent()
            TutorialMode.SUCCESS -> SplitScreenCompleteContent()
        }
    }
}

/** A full-width pill button with the given text. */
@Composable
private fun TextButton(onClick: () -> Unit, text: String?) {
    val modifier = Modifier
        .fillMaxWidth(1.0f)
        .clip(RoundedCornerShape(100))
        .background(MaterialTheme.colorScheme.onBackground, RectangleShape)
    // The callback is wrapped once and kept; a new wrapper is made only when it changes.
    val clickAction = remember(onClick) { { onClick() } }
    Button(onClick = clickAction, modifier = modifier) {
        ButtonText(text)
    }
}

@Composable
private fun RowScope.ButtonText(text: String?) {
    Text(text.orEmpty())
}

/** An icon button that runs the callback; rebuilt when either the callback or the activity changes. */
@Composable
private fun CloseButton(onClick: () -> Unit, launcher: AppCompatActivity) {
    val clickAction = remember(onClick, launcher) { { onClick() } }
    IconButton(onClick = clickAction) {
        Icon(Icons.Filled.Close, contentDescription = null)
    }
}
