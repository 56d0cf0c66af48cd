/*
 * Hosts the split screen tutorial: onCreate hands the content the lazy view model, and the resume
 * and pause pair starts and stops the tutorial on that same model. Each resume calls startTutorial
 * and each pause calls stopTutorial, with a debug log line before each call.
 */
package com.motorola.actions.ui.tutorialv4.splitscreen;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui2.BaseActionsActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

import splitscreen.tutorial.SplitScreenTutorialViewModel;

public final class SplitScreenTutorialV4Activity extends BaseActionsActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Built on the first getValue(), from either the content or onResume, whichever runs first.
     */
    public final Lazy<SplitScreenTutorialViewModel> viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(SplitScreenTutorialViewModel.class));

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The Lazy itself is passed rather than its value, so the model can be created whenever
        // the content first needs it.
        SplitScreenTutorialV4Content.setTutorialContent(this, viewModel);
    }

    @Override
    public final void onPause() {
        super.onPause();
        SplitScreenTutorialViewModel.logger.debug("Split screen receiver unregistered");
        viewModel.getValue().stopTutorial();
    }

    @Override
    public final void onResume() {
        super.onResume();
        SplitScreenTutorialViewModel.logger.debug("Split screen receiver registered");
        viewModel.getValue().startTutorial();
    }
}
