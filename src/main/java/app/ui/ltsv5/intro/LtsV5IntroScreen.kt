package app.ui.ltsv5.intro

import androidx.compose.runtime.Composer
import app.tutorial4.LiftIntroContent
import app.ui.lts.composeScreen

/** LtsV5Step.INTRO: the phone is to be put face up on a table. */
fun LtsV5IntroScreen(changed: Int, composer: Composer) =
    composeScreen(composer, changed) { LiftIntroContent() }
