/*
 * Runs the split-screen tutorial screen and ties its gesture detection to the activity's visible
 * lifetime. onCreate hands the lazily built SplitScreenTutorialViewModel to
 * SplitScreenTutorialV4Content, which lays out the tutorial. onResume and onPause are a matched
 * pair that both read BooleanFlag.getFlag(). When the flag is true, they add and then remove the
 * view model's tracker callback on the shared InputReceiverManager; otherwise they call
 * startTutorial and stopTutorial on the view model.
 */
package com.motorola.actions.ui.tutorialv5.swipetosplit;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.device.BooleanFlag;
import app.provider.CameraSession;
import app.provider.InputReceiverManager;
import app.provider.LogHolder;
import app.ui2.BaseActionsActivity;

import com.motorola.actions.ui.tutorialv4.splitscreen.SplitScreenTutorialV4Content;

import kotlin.Lazy;
import kotlin.LazyKt;

import splitscreen.tutorial.SplitScreenTutorialViewModel;

public final class SplitScreenTutorialV5Activity extends BaseActionsActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Built on the first getValue(), so the ViewModelProvider lookup runs after the activity
     * exists; the provider scopes the view model to this activity's ViewModelStore.
     */
    public final Lazy<SplitScreenTutorialViewModel> viewModelLazy = LazyKt.lazy(() -> new ViewModelProvider(this).get(SplitScreenTutorialViewModel.class));

    public final SplitScreenTutorialViewModel getViewModel() {
        return this.viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The Lazy itself is passed, not its value, so the content and getViewModel() resolve to
        // the same instance.
        SplitScreenTutorialV4Content.setTutorialContent(this, viewModelLazy);
    }

    @Override
    public final void onPause() {
        super.onPause();
        SplitScreenTutorialViewModel viewModel = getViewModel();
        SplitScreenTutorialViewModel.logger.debug("Split screen receiver unregistered");
        if (BooleanFlag.getFlag()) {
            CameraSession tracker = (CameraSession) viewModel.lazyStateTracker.getValue();
            LogHolder.logger.debug("Stop three finger drag detector");
            // Removes the same callback object that onResume added, so the detector stops getting
            // input while the activity is paused.
            InputReceiverManager.getInstance().removeListener(tracker.callback);
        } else {
            viewModel.stopTutorial();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        SplitScreenTutorialViewModel viewModel = getViewModel();
        SplitScreenTutorialViewModel.logger.debug("Split screen receiver registered");
        if (BooleanFlag.getFlag()) {
            CameraSession tracker = (CameraSession) viewModel.lazyStateTracker.getValue();
            LogHolder.logger.debug("Start three finger drag detector");
            InputReceiverManager.getInstance().addListener(tracker.callback);
        } else {
            viewModel.startTutorial();
        }
    }
}
