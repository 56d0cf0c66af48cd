/*
 * Hosts a Compose tutorial driven by a lazily created TutorialViewModel whose current LiftState
 * step selects the screen. ScreenContent derives a background colour from the step, launches a
 * coroutine that applies it to the status bar, and draws the step's content inside a container.
 * The lifecycle methods keep the screen on while the activity is resumed. While the step is RING,
 * they also acquire the view model's feature lock on resume and release it on pause.
 */
package com.motorola.actions.ui.tutorialv4.lts;

import app.ui2.BaseActionsActivity;

import app.ui.loading.LiftState;
import app.ui.loading.TutorialViewModel;
import app.ui.loading.FinishActivityAction;
import app.ui.loading.ScreenContentLambda;
import app.ui.loading.StatusBarColorCoroutine;
import app.ui.loading.TutorialContent;
import app.ui.loading.TutorialContentLambda;
import lifttosilenceui.WelvaRelCompose;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.LazyKt;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.activity.compose.ComponentActivityKt;

import kotlin.Lazy;

import theme.ThemeLocals;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class WelvaRelTutorialV4Activity extends BaseActionsActivity {
    public static final int INITIAL_STATE = 0;
    /**
     * The view model is created on the first getValue() call. Every use casts the result to
     * TutorialViewModel.
     */
    public final Lazy viewModel;

    public WelvaRelTutorialV4Activity() {
        this.viewModel = LazyKt.lazy(new FinishActivityAction(this, 1));
    }

    /**
     * This is a Compose restart function. Every start group here must be matched by its end group
     * in the same order, or the composer's slot table is corrupted.
     */
    public final void ScreenContent(int flags, Composer composer) {
        int flags2;
        long background;

        composer = composer.startRestartGroup(288557976);
        // If flags leaves bits 1 and 2 unset, they are filled from composer.changed(this): 4 when it
        // returns true, 2 when it returns false.
        if ((flags & 6) == 0) {
            flags2 = flags | (composer.changed(this) ? 4 : 2);
        } else {
            flags2 = flags;
        }
        // The body runs unless those low bits equal 2 and composer.getSkipping() is true. In that case
        // composer.skipToGroupEnd() is called instead.
        if ((flags2 & 3) != 2 || !composer.getSkipping()) {
            // The step is read on every run, so a step change picks a new background and new
            // content.
            LiftState step = ((TutorialViewModel) this.viewModel.getValue()).getStep();

            // The RING step uses the theme background color. Every other step uses the color from
            // the Material theme.
            switch (step) {
                default:
                    composer.startReplaceableGroup(419818870);
                    background = WelvaRelCompose.baseColor(composer, 0);
                    composer.endReplaceableGroup();
                    break;
                case RING:
                    // The RING branch opens two nested groups and closes both before leaving. The
                    // default branch opens and closes one.
                    composer.startReplaceableGroup(419817082);
                    composer.startReplaceableGroup(-1623599862);
                    background = composer.consume(ThemeLocals.themeColorsLocal).backgroundColor;
                    composer.endReplaceableGroup();
                    composer.endReplaceableGroup();
                    break;
            }

            Long color = background;
            composer.startReplaceableGroup(419821071);
            // The non-short-circuit | makes both changed calls run every time, which keeps the
            // composer's comparison slots in a fixed order.
            boolean changed = composer.changed(this) | composer.changed(background);
            Object rememberedValue = composer.rememberedValue();
            // A new StatusBarColorCoroutine is stored when the activity or background changed, or
            // when the stored value is the composer's empty marker. Otherwise the stored one is reused.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new StatusBarColorCoroutine(this, background, null);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceableGroup();

            // The effect is keyed by the colour, so a new background cancels the running coroutine
            // and starts the remembered one.
            EffectsKt.LaunchedEffect(color, (Function2) rememberedValue, composer, 0);

            long color2 = background;
            // The content lambda is remembered with its key and built from the current step, then
            // passed to the container together with the background.
            WelvaRelCompose.container(color2, (Function2) ComposableLambdaKt.rememberComposableLambda(-1109763372, true, new TutorialContent(0, step), composer, 54), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing was read that could trigger recomposition.
        // Otherwise the lambda registered here lets the runtime rerun this function with the same
        // flags.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ScreenContentLambda(flags, 0, this));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while the tutorial is shown. onPause clears the flag and onResume
        // sets it again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        TutorialContentLambda contentLambda = new TutorialContentLambda(this, 1);
        // The content lambda built for this activity becomes the activity's Compose root, with no
        // parent composition.
        ComponentActivityKt.setContent(this, null, (Function2) new ComposableLambdaImpl(1334251562, true, contentLambda));
    }

    @Override
    public final void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The feature lock is released only while the step is RING, which mirrors the acquire in
        // onResume.
        if (((TutorialViewModel) this.viewModel.getValue()).getStep() == LiftState.RING) {
            ((TutorialViewModel) this.viewModel.getValue()).getFeatureLock().release();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The lock is re-acquired on resume only when returning to the RING step, so it is not
        // held while paused.
        if (((TutorialViewModel) this.viewModel.getValue()).getStep() == LiftState.RING) {
            ((TutorialViewModel) this.viewModel.getValue()).getFeatureLock().acquire();
        }
    }
}
