package app.tutorial4

import M.D_2
import M.E0_2
import M.W_2
import O.p_2
import app.display.ActivityExtensionsKt
import app.liftfailure.LiftFailureKt
import app.liftprogress.LiftProgressKt
import app.liftsuccess.LiftSuccessKt
import app.ui.loading.LiftState
import app.splitanimation.SplitAnimationKt
import splitscreen.tutorial.TutorialMode
import app.tutorialactions.ComposableSingletons
import app.tutorialactions.LauncherCallbackLambda
import app.tutorialbuttons.CallbackLambda
import app.tutorialbuttons.TextContentLambda
import app.tutorialcommon.TutorialCommonKt
import app.tutorialcommon.TutorialContentKt
import app.tutorialtext.LabelKt
import b0.m_2
import com.motorola.actions.ui.tutorialv5.welvarel.WelvaRelTutorialV5Activity
import com.motorola.actions.ui.tutorialv5.swipetosplit.SplitScreenTutorialV5Activity
import z0.s0_2

/** Composable content for the tutorial screens; [selector] picks which one. */
class TutorialScreenLambda(
    val first: Any?,
    val selector: Int,
    val second: Any?
) : (Any?, Any?) -> Any? {
    /**
     * The types of first and second depend on selector: an activity and a LiftState for 0, a
     * callback and a String for 1, a String and a D2.i_2 for 2, a callback and a j.g_2 for 3, an
     * activity and a TutorialMode otherwise. A mismatch throws ClassCastException.
     */
    override fun invoke(composerObj: Any?, changed: Any?): Any? {
        when (selector) {
            0 -> {
                val composer = composerObj as p_2
                // Content is emitted only when this check fails. When the low two bits of changed
                // equal 2 and composer.z() is true, composer.N() runs instead.
                if (((changed as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.N()
                } else {
                    // Box node emitted inline, then filled with the content of the current lift step
                    val modifier = b0.i_2.b
                    val measurePolicy = A.n_2.e(b0.a_2.j, false)
                    val keyHash = composer.P_3
                    val localMap = composer.m()
                    val materialized = m_2.d(composer, modifier)
                    val constructor = z0.i_2.b
                    // Emission cannot go on unless composer.a is an s0_2. Otherwise this throws
                    // before any node call is made.
                    if (composer.a !is s0_2) {
                        O.d_2.G()
                        throw NullPointerException()
                    }
                    composer.W()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.f0()
                    }
                    O.d_2.S(composer, measurePolicy, z0.i_2.e)
                    O.d_2.S(composer, localMap, z0.i_2.d)
                    val setKeyHash = z0.i_2.f
                    // S5.m_2.n runs only on the O_3 path or when the stored value differs from
                    // keyHash, so an unchanged key is not written again.
                    if (composer.O_3 || composer.I() != keyHash) {
                        S5.m_2.n(keyHash, composer, keyHash, setKeyHash)
                    }
                    O.d_2.S(composer, materialized, z0.i_2.c)
                    // Every S(key) call in this block is closed by q(false) before the next one,
                    // including in the throwing else branch.
                    composer.S(-2040457206)
                    // A null activity is passed through as is, and isHeaderVisible decides whether
                    // the header shows.
                    if (ActivityExtensionsKt.isHeaderVisible(first as WelvaRelTutorialV5Activity?)) {
                        TutorialCommonKt.TutorialHeader(0, composer)
                    }
                    composer.q(false)
                    // Ordinals 0 to 3 each have their own content. Any other LiftState ordinal
                    // lands in else and throws.
                    when ((second as LiftState).ordinal) {
                        0 -> {
                            composer.S(-2040452080)
                            a.a_2.h(null, composer, 0)
                            composer.q(false)
                        }
                        1 -> {
                            composer.S(-2040449809)
                            LiftProgressKt.LiftProgressContent(null, composer, 0)
                            composer.q(false)
                        }
                        2 -> {
                            composer.S(-2040447470)
                            LiftSuccessKt.LiftSuccessContent(0, composer)
                            composer.q(false)
                        }
                        3 -> {
                            composer.S(-2040445041)
                            LiftFailureKt.LiftFailureContent(null, composer, 0)
                            composer.q(false)
                        }
                        else -> {
                            composer.S(-2040453796)
                            // q(false) comes before the throw so the S and q calls stay paired.
                            composer.q(false)
                            throw D0.f_2(10)
                        }
                    }
                    // Pairs with the W() call above and must stay the last call in this branch.
                    composer.q(true)
                }
            }
            1 -> {
                val composer = composerObj as p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.N()
                } else {
                    val modifier = androidx.compose.foundation.a_2.b(
                        a.a_2.n(
                            androidx.compose.foundation.layout.c_2.b(b0.i_2.b, 1.0f),
                            F.e_2.a(100)
                        ),
                        (composer.k(M.F_2.a) as D_2).o,
                        i0.F_2.a
                    )
                    composer.S(1547926400)
                    // The callback is wrapped once and kept in the composer. A new CallbackLambda
                    // is made only when f(onClick) reports a change or the slot holds the O.l_2.a
                    // sentinel.
                    val onClick = first as () -> Unit
                    val clickChanged = composer.f(onClick)
                    var cached = composer.I()
                    if (clickChanged || cached === O.l_2.a) {
                        cached = CallbackLambda(onClick, 2)
                        composer.c0(cached)
                    }
                    val clickAction = cached as () -> Unit
                    composer.q(false)
                    W_2.f(
                        clickAction,
                        modifier,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        W.b_2.c(-1610845362, TextContentLambda(second as String?, 1), composer),
                        composer,
                        805306368,
                        508
                    )
                }
            }
            2 -> {
                val composer = composerObj as p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.N()
                } else {
                    val value = ((second as D2.i_2).k as E0_2).a()
                    LabelKt.ValueLabel(first as String?, value, composer, 0)
                }
            }
            3 -> {
                val composer = composerObj as p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.N()
                } else {
                    composer.S(-1598229891)
                    val onClick = first as () -> Unit
                    val clickChanged = composer.f(onClick)
                    val launcher = second as j.g_2
                    // Using or instead of || means composer.h(launcher) runs even when the click
                    // has already changed, so both inputs are checked on every pass.
                    val anyChanged = clickChanged or composer.h(launcher)
                    var cached = composer.I()
                    if (anyChanged || cached === O.l_2.a) {
                        // Rebuilt when either the callback or the launcher changes. Otherwise the
                        // cached instance is reused.
                        cached = LauncherCallbackLambda(onClick, 1, launcher)
                        composer.c0(cached)
                    }
                    val clickAction = cached as () -> Unit
                    composer.q(false)
                    W_2.b(clickAction, null, false, null, null, ComposableSingletons.iconContent, composer, 196608, 30)
                }
            }
            else -> {
                val composer = composerObj as p_2
                if (((changed as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.N()
                } else {
                    // Box node emitted inline, then filled with the content of the current split-screen step
                    val modifier = b0.i_2.b
                    val measurePolicy = A.n_2.e(b0.a_2.j, false)
                    val keyHash = composer.P_3
                    val localMap = composer.m()
                    val materialized = m_2.d(composer, modifier)
                    val constructor = z0.i_2.b
                    if (composer.a !is s0_2) {
                        O.d_2.G()
                        throw NullPointerException()
                    }
                    composer.W()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.f0()
                    }
                    O.d_2.S(composer, measurePolicy, z0.i_2.e)
                    O.d_2.S(composer, localMap, z0.i_2.d)
                    val setKeyHash = z0.i_2.f
                    if (composer.O_3 || composer.I() != keyHash) {
                        S5.m_2.n(keyHash, composer, keyHash, setKeyHash)
                    }
                    O.d_2.S(composer, materialized, z0.i_2.c)
                    composer.S(2010187930)
                    if (ActivityExtensionsKt.isHeaderVisible(first as SplitScreenTutorialV5Activity?)) {
                        TutorialCommonKt.TutorialHeader(0, composer)
                    }
                    composer.q(false)
                    // Ordinals 0 to 2 are handled. Any other TutorialMode ordinal throws after its
                    // group is closed.
                    when ((second as TutorialMode).ordinal) {
                        0 -> {
                            composer.S(2010193089)
                            TutorialContentKt.SplitScreenIntroContent(0, composer)
                            composer.q(false)
                        }
                        1 -> {
                            composer.S(2010195910)
                            SplitAnimationKt.SplitAnimationContent(null, composer, 0)
                            composer.q(false)
                        }
                        2 -> {
                            composer.S(2010198433)
                            TutorialCommonKt.SplitScreenCompleteContent(0, composer)
                            composer.q(false)
                        }
                        else -> {
                            composer.S(2010191290)
                            composer.q(false)
                            throw D0.f_2(10)
                        }
                    }
                    composer.q(true)
                }
            }
        }
        // Every selector returns Unit, and the content exists only as calls made on the composer.
        return Unit
    }
}
