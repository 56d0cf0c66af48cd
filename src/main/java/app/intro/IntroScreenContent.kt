/*
 * Renders the intro tutorial screen and the animation for its current step. IntroScreen keeps four
 * remembered states: the step, which starts at INTRO; a drag start; a drag offset; and a
 * gesture-ready flag. It passes GestureHintDelay to d_2.e under a constant key. That object waits
 * 5.8 seconds, then sets the step to GESTURE and the flag to true. OffsetChangeEffect is passed
 * under the drag offset as key, and TouchTrackingJob writes the drag positions that feed that key.
 * The step picks the title, subtitle, header size and the IntroStepTitle animation.
 */
package app.intro

import O.Z_2
import O.d_2
import O.p_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.valvitia.SharedHelpers
import app.progress.ProgressBar
import app.provider.ServiceFactory
import app.ui.loading.ScreenContentLambda
import kotlinx.coroutines.CoroutineScope
import splitscreen.tutorial.SplitScreenTutorialViewModel
import splitscreen.tutorial.TutorialScreenLambda

/**
 * Built lazily by ServiceFactory(17) on first access.
 */
val titleStyleLocal: Lazy<Any?> = lazy(ServiceFactory(17))

fun IntroStepTitle(step: IntroStep, composer: p_2, changed: Int) {
    composer.U(-1714070115)

    // When mask 6 of changed is clear, dirty comes from composer.f(step): true gives 4, false
    // gives 2. For example, changed 0 with an unchanged step gives dirty 2, so (2 and 3) == 2 and
    // the animation call can be bypassed.
    val dirty = if ((changed and 6) == 0) (if (composer.f(step)) 4 else 2) or changed else changed

    if ((dirty and 3) == 2 && composer.z()) {
        composer.N()
    } else {

        val introAnimation = a6.e_2.G(w2.m_2(2131886177), composer)
        val gestureAnimation = a6.e_2.G(w2.m_2(2131886174), composer)

        val fillMaxSize = androidx.compose.foundation.layout.c_2.c

        val alignment = b0.a_2.q

        // Both compositions are read on every pass, and the step ordinal chooses between them:
        // ordinal 0 takes the first and ordinal 1 the second. Any other ordinal throws.
        val composition = when (step.ordinal) {
            0 -> introAnimation.value
            1 -> gestureAnimation.value
            else -> throw NoWhenBranchMatchedException()
        }

        // The intro animation plays once, the gesture animation loops.
        val iterations = when (step.ordinal) {
            0 -> 1
            1 -> Int.MAX_VALUE
            else -> throw NoWhenBranchMatchedException()
        }

        // The chosen iteration count goes in the sixth argument, so ordinal 0 passes 1 and ordinal
        // 1 passes Int.MAX_VALUE.
        a.a_2.g(composition, fillMaxSize, false, false, 0f, iterations, false, false, false, alignment, x0.k.c, composer, 48, 432, 1980)
    }

    val scope = composer.s()
    if (scope != null) {
        // The stored lambda captures the step and the incoming changed flags, not dirty.
        scope.d = ScreenContentLambda(changed, 6, step)
    }
}

fun IntroScreen(viewModel: SplitScreenTutorialViewModel?, composer: p_2, changed: Int) {
    composer.U(1814403781)

    // When mask 6 is clear, 2 is ORed in. So changed 0 becomes dirty 2, and the bypass test below
    // can hold.
    val dirty = if ((changed and 6) == 0) changed or 2 else changed

    val tutorialViewModel: SplitScreenTutorialViewModel?

    if ((dirty and 3) == 2 && composer.z()) {
        composer.N()
        tutorialViewModel = viewModel
    } else {

        composer.P()

        // Bit 1 of changed together with a false composer.y() keeps the caller's view model.
        // Otherwise, one is obtained from the ViewModelStoreOwner.
        if ((changed and 1) != 0 && !composer.y()) {
            composer.N()
            tutorialViewModel = viewModel
        } else {
            composer.T(1729797275)

            val owner = Q1.b_2.a(composer)
            if (owner == null) {
                throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            }

            // Owners with a default factory supply their own creation extras. Other owners fall
            // back to P1.a_2.b.
            val extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                P1.a_2.b
            }

            val created = f5.a_2.J(SplitScreenTutorialViewModel::class, owner, extras, composer)

            composer.q(false)
            tutorialViewModel = created as SplitScreenTutorialViewModel
        }

        composer.r()
        composer.S(1746542627)

        val empty = O.l_2.a
        val policy = O.U_2.o

        // Each slot read is compared with the empty sentinel. The state is built and stored only
        // on the pass that finds the sentinel, so later passes reuse the same state object.
        var introStepSlot = composer.I()
        if (introStepSlot === empty) {
            introStepSlot = d_2.L(IntroStep.INTRO, policy)
            composer.c0(introStepSlot)
        }
        val introStep = introStepSlot as Z_2<IntroStep>

        composer.q(false)
        composer.S(1746544987)

        var dragStartSlot = composer.I()
        if (dragStartSlot === empty) {
            dragStartSlot = d_2.L(h0.c_2(0L), policy)
            composer.c0(dragStartSlot)
        }
        val dragStart = dragStartSlot as Z_2<h0.c_2>

        composer.q(false)
        composer.S(1746547003)

        var dragOffsetSlot = composer.I()
        if (dragOffsetSlot === empty) {
            dragOffsetSlot = d_2.L(h0.c_2(0L), policy)
            composer.c0(dragOffsetSlot)
        }
        val dragOffset = dragOffsetSlot as Z_2<h0.c_2>

        composer.q(false)
        composer.S(1746548917)

        var gestureReadySlot = composer.I()
        if (gestureReadySlot === empty) {
            gestureReadySlot = d_2.L(false, policy)
            composer.c0(gestureReadySlot)
        }
        val gestureReady = gestureReadySlot as Z_2<Boolean>

        composer.q(false)

        // The key is a constant, so this effect's key never changes between passes.
        val hintKey = true

        composer.S(1746550932)

        var hintSlot = composer.I()
        if (hintSlot === empty) {
            // The delay object shares the step and gesture-ready states, which lets its later
            // writes change what this screen shows.
            hintSlot = GestureHintDelay(introStep, gestureReady)
            composer.c0(hintSlot)
        }
        val hintEffect = hintSlot as suspend (CoroutineScope) -> Unit

        composer.q(false)

        d_2.e(
            composer,
            hintKey,
            hintEffect
        )

        // The current drag offset is the key for the offset effect, so every new offset value
        // gives d_2.e a new key.
        val offsetKey = dragOffset.value

        composer.S(1746555224)

        val viewModelChanged = composer.h(tutorialViewModel)

        var offsetSlot = composer.I()
        // The effect is rebuilt when composer.h reports a different view model, so it always holds
        // the view model in use.
        if (viewModelChanged || offsetSlot === empty) {
            offsetSlot = OffsetChangeEffect(tutorialViewModel, gestureReady, dragStart, dragOffset)
            composer.c0(offsetSlot)
        }
        val offsetEffect = offsetSlot as suspend (CoroutineScope) -> Unit

        composer.q(false)

        d_2.e(
            composer,
            offsetKey,
            offsetEffect
        )

        val boxModifier = b0.i_2.b

        val fillMaxSize = androidx.compose.foundation.layout.c_2.c

        composer.S(1746565964)

        var touchSlot = composer.I()
        if (touchSlot === empty) {
            // Built once and shared with the offset effect through the same drag start and drag
            // offset states.
            touchSlot = TouchTrackingJob(dragStart, dragOffset)
            composer.c0(touchSlot)
        }
        val touchTracking = touchSlot as suspend (t0.w_2) -> Unit

        composer.q(false)

        // The touch handler is attached with Unit as its key.
        val columnModifier = G8.H_2.B(t0.s_2.a(fillMaxSize, Unit, touchTracking))

        val columnPolicy = A.r_2.a(A.i_2.g, b0.a_2.v, composer, 54)

        val columnKeyHash = composer.P_3

        val columnLocals = composer.m()

        val columnMaterialized = b0.m_2.d(composer, columnModifier)

        val nodeFactory = z0.i_2.b

        // The same node sequence runs twice, first for the column and then nested inside it for
        // the box. d_2.G() is called whenever composer.a is not a z0.s0_2.
        val isApplier = composer.a is z0.s0_2

        if (!isApplier) {
            d_2.G()
        }

        composer.W()

        if (composer.O_3) {
            composer.l(nodeFactory)
        } else {
            composer.f0()
        }

        val setMeasurePolicy = z0.i_2.e

        d_2.S(composer, columnPolicy, setMeasurePolicy)

        val setLocals = z0.i_2.d

        d_2.S(composer, columnLocals, setLocals)

        val setKeyHash = z0.i_2.f

        // The key hash is written only when composer.O_3 is set or the stored slot differs from
        // it.
        if (composer.O_3 || composer.I() != columnKeyHash) {
            SharedHelpers.n(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }

        val setModifier = z0.i_2.c

        d_2.S(composer, columnMaterialized, setModifier)

        val boxPolicy = A.n_2.e(b0.a_2.j, false)

        val boxKeyHash = composer.P_3

        val boxLocals = composer.m()

        val boxMaterialized = b0.m_2.d(composer, boxModifier)

        if (!isApplier) {
            d_2.G()
        }

        composer.W()

        if (composer.O_3) {
            composer.l(nodeFactory)
        } else {
            composer.f0()
        }

        d_2.S(composer, boxPolicy, setMeasurePolicy)

        d_2.S(composer, boxLocals, setLocals)

        if (composer.O_3 || composer.I() != boxKeyHash) {
            SharedHelpers.n(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }

        d_2.S(composer, boxMaterialized, setModifier)

        val title: String

        val subtitle: String

        // Title and subtitle are chosen by step ordinal, each inside its own group. The fallback
        // branch closes its group before throwing.
        when (introStep.value.ordinal) {
            0 -> {

                composer.S(124642645)

                title = O5.f_2.s0(2131952495, composer)

                composer.q(false)
            }
            1 -> {
                composer.S(124646290)

                title = O5.f_2.s0(2131952491, composer)

                composer.q(false)
            }
            else -> {
                composer.S(124640914)

                composer.q(false)

                throw NoWhenBranchMatchedException()
            }
        }

        when (introStep.value.ordinal) {
            0 -> {
                composer.S(124651899)

                subtitle = O5.f_2.s0(2131952494, composer)

                composer.q(false)
            }
            1 -> {
                composer.S(124655736)

                subtitle = O5.f_2.s0(2131952490, composer)

                composer.q(false)
            }
            else -> {
                composer.S(124650174)

                composer.q(false)

                throw NoWhenBranchMatchedException()
            }
        }

        // At the INTRO step this gives 96; once GestureHintDelay switches to GESTURE, it gives 60.
        val headerSize = if (introStep.value == IntroStep.GESTURE) 60 else 96

        ProgressBar.f(title, subtitle, headerSize, composer, 0, 0)

        // This closes the box, so the IntroStepTitle animation becomes the column's next child
        // below the header.
        composer.q(true)
        val value = introStep.value

        // Passing 0 as changed makes IntroStepTitle decide for itself, through composer.f, whether
        // the step differs.
        IntroStepTitle(value, composer, 0)

        // This closes the column node opened earlier.
        composer.q(true)
    }

    val scope = composer.s()
    if (scope != null) {
        // The lambda captures the view model actually used, which may be the newly created one
        // rather than the parameter.
        scope.d = TutorialScreenLambda(tutorialViewModel, changed, 1)
    }
}
