package com.motorola.actions.ui.tutorialv4.lts;

import app.ui2.BaseActionsActivity;

import app.ui.loading.LiftState;
import app.ui.loading.TutorialViewModel;
import app.ui.loading.FinishActivityAction;
import app.ui.loading.ScreenContentLambda;
import app.ui.loading.StatusBarColorCoroutine;
import app.ui.loading.TutorialContent;
import app.ui.loading.TutorialContentLambda;

import J.g_2;

import O.d_2;
import O.o0_2;
import O.p_2;

import app.keys.e_2;

import android.os.Bundle;
import android.view.WindowManager;

import i0.r_2;

import m8.l_2;

import theme.ThemeColors;
import theme.ThemeLocals;

import z8.n_2;

import ringsilence.WelvaRelLock;

/**
 * Compose lift to silence tutorial whose screen follows the TutorialViewModel step.
 */
public final class WelvaRelTutorialV4Activity extends BaseActionsActivity {
    public static final int INITIAL_STATE = 0;
    public final l_2 viewModel;

    public WelvaRelTutorialV4Activity() {
        // ScreenContent, onPause and onResume all read the step through viewModel.getValue().
        this.viewModel = e_2.D(new FinishActivityAction(this, 1));
    }

    public final void ScreenContent(int flags, p_2 composer) {
        int flags2;
        long background;

        composer.U(288557976);
        // If flags leaves bits 1 and 2 unset, they are filled from composer.h(this): 4 when it
        // returns true, 2 when it returns false.
        if ((flags & 6) == 0) {
            flags2 = flags | (composer.h(this) ? 4 : 2);
        } else {
            flags2 = flags;
        }
        // The body runs unless those low bits equal 2 and composer.z() is true. In that case
        // composer.N() is called instead.
        if ((flags2 & 3) != 2 || !composer.z()) {
            LiftState step = ((TutorialViewModel) this.viewModel.getValue()).getStep();

            // The RING step uses the theme background color. Every other step uses the color from
            // g_2.a.
            switch (step) {
                default:
                    composer.S(419818870);
                    background = ((J.e_2) composer.k(g_2.a)).a();
                    composer.q(false);
                    break;
                case RING:
                    composer.S(419817082);
                    composer.S(-1623599862);
                    background = ((ThemeColors) composer.k(ThemeLocals.themeColorsLocal)).backgroundColor;
                    composer.q(false);
                    composer.q(false);
                    break;
            }

            r_2 color = new r_2(background);
            composer.S(419821071);
            boolean changed = composer.h(this) | composer.e(background);
            Object rememberedValue = composer.I();
            // A new StatusBarColorCoroutine is stored when the activity or background changed, or
            // when the stored value is O.l_2.a. Otherwise the stored one is reused.
            if (changed || rememberedValue == O.l_2.a) {
                rememberedValue = new StatusBarColorCoroutine(this, background, null);
                composer.c0(rememberedValue);
            }
            composer.q(false);

            d_2.e(composer, color, (n_2) rememberedValue);

            long color2 = background;
            u5.c_2.h(androidx.compose.foundation.layout.c_2.c, null, color2, 0L, null, 0.0f, W.b_2.c(-1109763372, new TutorialContent(0, step), composer), composer, 1572870, 58);
        } else {
            composer.N();
        }
        o0_2 scope = composer.s();
        // The lambda keeps the same flags and activity, so this content can be run again with
        // them.
        if (scope != null) {
            scope.d = new ScreenContentLambda(flags, 0, this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on during the tutorial. onPause clears this flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        TutorialContentLambda contentLambda = new TutorialContentLambda(this, 1);
        e.a_2.a(this, new W.a_2(1334251562, contentLambda, true));
    }

    @Override
    public final void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The lock is released on pause and acquired on resume only while the step is RING, so
        // both calls depend on the same check.
        if (((TutorialViewModel) this.viewModel.getValue()).getStep() == LiftState.RING) {
            ((WelvaRelLock) ((TutorialViewModel) this.viewModel.getValue()).featureLock.getValue()).release();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (((TutorialViewModel) this.viewModel.getValue()).getStep() == LiftState.RING) {
            ((WelvaRelLock) ((TutorialViewModel) this.viewModel.getValue()).featureLock.getValue()).acquire();
        }
    }
}
