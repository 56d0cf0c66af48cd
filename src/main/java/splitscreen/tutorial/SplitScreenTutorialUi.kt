/*
 * Shows the split-screen tutorial, with text and a Lottie animation that switch from an intro
 * phase to a gesture phase after a timed delay. A pointer handler on the column records where each
 * gesture starts and where its last pointer lifts. An effect keyed on that lift point asks the
 * view model to start the tutorial once a gesture ends away from its start.
 */
@file:JvmName("SplitScreenTutorialUi")

package splitscreen.tutorial

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.delay

@Composable
fun TutorialScreen(viewModel: SplitScreenTutorialViewModel = viewModel()) {
    var phase by remember { mutableStateOf(TutorialPhase.INTRO) }
    var tapStart by remember { mutableStateOf(Offset.Zero) }
    var tapEnd by remember { mutableStateOf(Offset.Zero) }
    var handPressed by remember { mutableStateOf(false) }

    // Keyed on a constant, so this runs once per entry into composition: after the 3000 animation
    // duration plus 400 ms, phase becomes GESTURE and both texts and animation swap.
    LaunchedEffect(true) {
        delay(TransitionAnimationDuration.ANIMATION_3000.duration.inWholeMilliseconds)
        handPressed = true
        delay(400)
        phase = TutorialPhase.GESTURE
        handPressed = false
    }

    // Re-evaluated whenever a gesture on the screen has ended
    LaunchedEffect(tapEnd) {
        // On first run both points are Offset.Zero, so nothing happens. A later gesture counts
        // only if it lifts somewhere other than where it went down, so a tap without movement is
        // ignored. Phase is not checked, so a drag during INTRO also starts the tutorial. Two
        // gestures that lift at the same point restart nothing, since the key is unchanged.
        if (tapEnd != tapStart && tapEnd != Offset.Zero) {
            handPressed = false
            viewModel.startTutorial()
        }
    }

    Column(
        modifier = Modifier.pointerInput(Unit) {
            awaitEachGesture {
                val down = awaitFirstDown(requireUnconsumed = true)
                tapStart = down.position
                var event: PointerEvent
                do {
                    // Reading on the Initial pass sees each event before children handle it; the
                    // loop ends on the first event with no pointer pressed, whose first change
                    // gives the lift point.
                    event = awaitPointerEvent(pass = PointerEventPass.Initial)
                } while (event.changes.any { it.pressed })
                tapEnd = event.changes.first().position
            }
        }
    ) {
        Box(modifier = Modifier.padding(horizontal = 24.dp, vertical = 40.dp)) {
            TutorialText(
                title = when (phase) {
                    TutorialPhase.INTRO -> stringResource(2131952495)
                    TutorialPhase.GESTURE -> stringResource(2131952491)
                },
                instruction = when (phase) {
                    TutorialPhase.INTRO -> stringResource(2131952494)
                    TutorialPhase.GESTURE -> stringResource(2131952490)
                },
            )
        }
    }

    TutorialAnimation(phase)
}

@Composable
fun TutorialAnimation(phase: TutorialPhase) {
    val introComposition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(2131886176)
    )
    val gestureComposition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(2131886173)
    )
    // Both compositions stay remembered, so switching phase only picks the other result; either
    // may still be null while its raw resource loads.
    val composition = when (phase) {
        TutorialPhase.INTRO -> introComposition
        TutorialPhase.GESTURE -> gestureComposition
    }
    // The intro plays once; the gesture demo repeats without end.
    val iterations = when (phase) {
        TutorialPhase.INTRO -> 1
        TutorialPhase.GESTURE -> LottieConstants.IterateForever
    }

    LottieAnimation(
        composition = composition,
        iterations = iterations,
        alignment = Alignment.BottomCenter,
    )
}
