package app.ui.ltsv5

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.tutorial4.LiftProgressContent
import app.ui.lts.composeScreen

/** LtsV5Step.PRACTICE: the demo call rings until the phone is lifted. */
fun LtsV5PracticeScreen(modifier: Modifier?, composer: Composer, changed: Int) =
    composeScreen(composer, changed) { LiftProgressContent(modifier ?: Modifier) }
