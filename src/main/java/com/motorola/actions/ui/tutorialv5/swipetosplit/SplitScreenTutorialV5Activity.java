package com.motorola.actions.ui.tutorialv5.swipetosplit;

import app.provider.CameraSession;
import app.provider.InputReceiverManager;
import app.provider.LogHolder;

import app.ui2.BaseActionsActivity;

import splitscreen.tutorial.SplitScreenTutorialViewModel;
import splitscreen.tutorial.TutorialMode;

import app.tutorial4.TutorialScreenLambda;

import M.D_2;
import M.F_2;
import M.r0_2;

import O.o0_2;
import O.p_2;

import intro.IntroContentLambda;
import intro.ViewModelFactoryLambda;

import W.b_2;

import androidx.compose.foundation.layout.c_2;

import app.device.BooleanFlag;

import app.keys.e_2;

import app.ui.loading.ScreenContentLambda;

import m8.l_2;

import android.os.Bundle;

/**
 * Screen for the swipe-to-split tutorial. It starts detection on resume and stops it on pause, by
 * one of two paths chosen by BooleanFlag.
 */
public final class SplitScreenTutorialV5Activity extends BaseActionsActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * The view model is created on the first getViewModel call and reused after that.
     */
    public final l_2 viewModelLazy = e_2.D(new ViewModelFactoryLambda(this, 0));

    public final SplitScreenTutorialViewModel getViewModel() {
        return (SplitScreenTutorialViewModel) this.viewModelLazy.getValue();
    }

    public final void SplitScreenContent(int i, p_2 composer) {
        int i2;
        composer.U(-1710466634);
        // If the caller gave no change bits for this receiver, they are worked out here: 4 if this
        // instance changed, 2 if not.
        if ((i & 6) == 0) {
            i2 = (composer.h(this) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // Skip drawing when nothing changed since the last composition.
        if ((i2 & 3) != 2 || !composer.z()) {
            r0_2.a(c_2.c, null, ((D_2) composer.k(F_2.a)).n, 0L,
                    0.0f, b_2.c(-1730387589, new TutorialScreenLambda(this,
                            4, (TutorialMode) this.getViewModel().modeState.getValue()), composer), composer, 12582918, 122);
        } else {
            composer.N();
        }
        // The restart hook keeps the same flags i so this scope can be run again on its own. Null
        // means no hook is needed.
        o0_2 endRestartGroup = composer.s();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ScreenContentLambda(i, 5, this);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        e.a_2.a(this, new W.a_2(1977027723, new IntroContentLambda(this,
                1), true));
    }

    @Override
    public final void onPause() {
        super.onPause();
        SplitScreenTutorialViewModel viewModel = getViewModel();
        SplitScreenTutorialViewModel.logger.debug("Split screen receiver unregistered");
        // This must match the branch taken in onResume. If the flag reads differently here, the
        // listener or tutorial started there is not stopped.
        if (BooleanFlag.getFlag()) {
            CameraSession tracker = (CameraSession) viewModel.lazyStateTracker.getValue();
            LogHolder.logger.debug("Stop three finger drag detector");
            InputReceiverManager.instance.unregister(tracker.listener);
        } else {
            viewModel.stopTutorial();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        SplitScreenTutorialViewModel viewModel = getViewModel();
        SplitScreenTutorialViewModel.logger.debug("Split screen receiver registered");
        // Pairs with onPause, which reads the flag again to undo whichever of these two starts
        // ran.
        if (BooleanFlag.getFlag()) {
            CameraSession tracker = (CameraSession) viewModel.lazyStateTracker.getValue();
            LogHolder.logger.debug("Start three finger drag detector");
            InputReceiverManager.instance.register(tracker.listener);
        } else {
            viewModel.startTutorial();
        }
    }
}
