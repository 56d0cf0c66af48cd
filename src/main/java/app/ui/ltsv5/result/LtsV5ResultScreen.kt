package app.ui.ltsv5.result

import androidx.compose.runtime.Composer
import app.tutorial4.LiftSuccessContent
import app.ui.lts.composeScreen

/** LtsV5Step.RESULT: lifting the phone stopped the ringing. */
fun LtsV5ResultScreen(changed: Int, composer: Composer) =
    composeScreen(composer, changed) { LiftSuccessContent() }
