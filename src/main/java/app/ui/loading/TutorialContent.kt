/*
 * Draws one tutorial screen into the composer it is invoked with; kind picks the family of screens
 * and owner supplies the state or host object. Kinds 0 and 1 pick a screen by the ordinal of a
 * LiftState or LtsV5Step. Kind 2 shows a not-supported screen whose button finishes the owning
 * activity. Kind 3 wires WelvaRelTutorialV4Screen to the current activity's finish and to
 * TutorialViewModel.stopFeature. Any other kind hands the composer to owner as a two-argument
 * function.
 */
package app.ui.loading

import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.Composer

import app.ui.lts.intro.LtsIntroScreen
import app.ui.lts.lift.LtsLiftScreen
import app.ui.lts.ringing.LtsRingingScreen
import app.ui.lts.success.LtsSuccessScreen
import app.ui.ltsv5.LtsV5PracticeScreen
import app.ui.ltsv5.LtsV5Step
import app.ui.ltsv5.intro.LtsV5IntroScreen
import app.ui.ltsv5.result.LtsV5ResultScreen
import app.ui.tutorialv4.WelvaRelTutorialV4Screen

import com.motorola.actions.ui.tutorialv4.lts.WelvaRelTutorialV4Activity
import com.motorola.actions.ui.tutorialv5.common.TutorialNotSupportedActivity
import com.motorola.actions.ui.tutorialv5.common.TutorialNotSupportedScreen

/**
 * kind is fixed at construction, so one instance always draws the same family of screens; owner
 * must have the type that kind's branch casts to, or the cast throws ClassCastException.
 */
class TutorialContent(private val kind: Int, private val owner: Any) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // Nothing changed and the composer may skip: keep the previous content
        if (((p2 as Number).toInt() and 3) == 2 && composer.z()) {
            composer.N()
            return
        }

        when (kind) {
            0 -> {
                val step = owner as LiftState
                // Screens follow the ordinal: 0 intro, 1 ringing, 2 lift, 3 success, so reordering
                // LiftState entries changes which screen each value shows.
                when (step.ordinal) {
                    0 -> {
                        composer.S(886692035)
                        LtsIntroScreen(null, composer, 0)
                        composer.q(false)
                    }
                    1 -> {
                        composer.S(886694178)
                        LtsRingingScreen(null, composer, 0)
                        composer.q(false)
                    }
                    2 -> {
                        composer.S(886696389)
                        LtsLiftScreen(0, composer)
                        composer.q(false)
                    }
                    3 -> {
                        composer.S(886698690)
                        LtsSuccessScreen(null, composer, 0)
                        composer.q(false)
                    }
                    else -> {
                        // Any further ordinal throws NoWhenBranchMatchedException, so a new
                        // LiftState entry needs its own branch here.
                        composer.S(886690427)
                        composer.q(false)
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            1 -> {
                val page = owner as LtsV5Step
                // LtsV5Step ordinals 0, 1 and 2 map to intro, practice and result; any other
                // ordinal throws the same way.
                when (page.ordinal) {
                    0 -> {
                        composer.S(180914103)
                        LtsV5IntroScreen(0, composer)
                        composer.q(false)
                    }
                    1 -> {
                        composer.S(180916796)
                        LtsV5PracticeScreen(null, composer, 0)
                        composer.q(false)
                    }
                    2 -> {
                        composer.S(180919191)
                        LtsV5ResultScreen(0, composer)
                        composer.q(false)
                    }
                    else -> {
                        composer.S(180912416)
                        composer.q(false)
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            2 -> {
                val activity = owner as TutorialNotSupportedActivity
                // The three strings are read from the activity's resources on every invocation.
                val title = activity.resources.getString(2131952571)
                val message = activity.resources.getString(2131952570)
                val buttonText = activity.resources.getString(2131952569)
                composer.S(321488144)
                val activityChanged = composer.f(activity)
                var onButtonClick = composer.I()
                // The stored finish callback is reused unless composer.f(activity) is true or
                // nothing is stored yet, so the screen gets the same lambda while the activity
                // stays the same.
                if (activityChanged || onButtonClick == Composer.Empty) {
                    onButtonClick = { activity.finish() }
                    composer.c0(onButtonClick)
                }
                composer.q(false)
                TutorialNotSupportedScreen(
                    onButtonClick as () -> Unit,
                    title,
                    message,
                    buttonText,
                    composer,
                    0
                )
            }
            3 -> {
                val localContext = composer.k(LocalContext)
                // The context is cast with as?, so outside a WelvaRelTutorialV4Activity the
                // activity is null and onClose does nothing.
                val activity = localContext as? WelvaRelTutorialV4Activity
                composer.S(-243353240)
                val activityChanged = composer.h(activity)
                var onClose = composer.I()
                val empty = Composer.Empty
                if (activityChanged || onClose == empty) {
                    onClose = { activity?.finish() }
                    composer.c0(onClose)
                }
                composer.q(false)
                composer.S(-243351483)
                val viewModel = owner as TutorialViewModel
                val viewModelChanged = composer.h(viewModel)
                var onAction = composer.I()
                // Same reuse rule as onClose, keyed on the view model; the callback stops the
                // service and restarts it through stopFeature.
                if (viewModelChanged || onAction == empty) {
                    onAction = { viewModel.stopFeature() }
                    composer.c0(onAction)
                }
                composer.q(false)
                WelvaRelTutorialV4Screen(onClose as () -> Unit, onAction as () -> Unit, composer, 0)
            }
            else -> {
                (owner as Function2<Any?, Any?, Any?>).invoke(composer, 0)
            }
        }
    }
}
