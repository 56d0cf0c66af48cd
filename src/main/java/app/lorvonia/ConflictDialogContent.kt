/*
 * A Compose content lambda whose kind chooses one of two bodies, both returning Unit. Any non-zero
 * kind wraps a kind-0 instance in AppTheme through composableLambda. Kind 0 reads four strings,
 * remembers three LorleLinConflictAction callbacks keyed on the activity, and shows
 * OnboardingDialog with them. Each body calls skipToGroupEnd instead when the change bits are 2
 * and the composer is skipping.
 */
package app.lorvonia

import app.battery2.OnboardingDialog
import com.motorola.actions.ui.configuration.v5.lorlelin.LorleLinConflictActivity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import com.motorola.actions.R
import theme.AppTheme

class ConflictDialogContent(
    private val activity: LorleLinConflictActivity,
    private val kind: Int,
) : Function2<Any?, Any?, Any> {

    override operator fun invoke(rawComposer: Any?, rawChanged: Any?): Any {
        when (kind) {
            0 -> {
                // The raw arguments come through the untyped Function2 signature, so anything
                // other than a Composer and a Number throws ClassCastException here.
                val composer = rawComposer as Composer
                val changed = rawChanged as Number
                // Skip when nothing changed and the composer can reuse the previous content
                if ((changed.toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val text0 = activity.resources.getString(R.string.onboarding_conflict_expl2)
                    val text1 = activity.resources.getString(R.string.onboarding_conflict_supp)
                    val text2 = activity.resources.getString(R.string.onboarding_conflict_supp_tip_more)
                    val text3 = activity.resources.getString(R.string.onboarding_conflict_supp_tip_less)
                    // Each replace group wraps one remembered value: the stored action is reused
                    // unless the activity changed or the slot is still empty, in which case a new
                    // LorleLinConflictAction with index 0, 1 or 2 is built and stored. Every start
                    // needs its matching end, in this order.
                    composer.startReplaceGroup(1746648679)
                    val activityChanged0 = composer.changed(activity)
                    val slot0 = composer.rememberedValue()
                    val empty = Composer.Empty
                    val action0 = (if (activityChanged0 || slot0 === empty) {
                        LorleLinConflictAction(activity, 0).also { composer.updateRememberedValue(it) }
                    } else slot0) as Function0<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1746671115)
                    val activityChanged1 = composer.changed(activity)
                    val slot1 = composer.rememberedValue()
                    val action1 = (if (activityChanged1 || slot1 === empty) {
                        LorleLinConflictAction(activity, 1).also { composer.updateRememberedValue(it) }
                    } else slot1) as Function0<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1746673096)
                    val activityChanged2 = composer.changed(activity)
                    val slot2 = composer.rememberedValue()
                    val action2 = (if (activityChanged2 || slot2 === empty) {
                        LorleLinConflictAction(activity, 2).also { composer.updateRememberedValue(it) }
                    } else slot2) as Function0<*>
                    composer.endReplaceGroup()
                    // The three remembered actions, the image, the four texts and the composer are
                    // passed in the positions OnboardingDialog.show expects.
                    OnboardingDialog.show(
                        action0,
                        action1,
                        action2,
                        R.drawable.apps_aiding_image,
                        text0,
                        text1,
                        text2,
                        text3,
                        true,
                        composer,
                        100663296,
                        0
                    )
                }
                return Unit
            }

            else -> {
                val composer = rawComposer as Composer
                val changed = rawChanged as Number
                if ((changed.toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The content lambda is a new kind-0 instance, so the conflict dialog is
                    // composed inside the theme wrapper.
                    AppTheme.wrap(
                        false,
                        composableLambda(
                            composer,
                            -936321920,
                            true,
                            ConflictDialogContent(activity, 0),
                        ),
                        composer,
                        48,
                    )
                }
                return Unit
            }
        }
    }
}
