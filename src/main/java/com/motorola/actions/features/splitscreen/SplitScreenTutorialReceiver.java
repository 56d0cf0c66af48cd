/*
 * Moves the split screen tutorial forward from a broadcast. When an intent arrives and a tutorial
 * is held in the static splitScreenTutorial field, it switches that tutorial to the
 * return-to-full-screen step; otherwise it only logs.
 */
package com.motorola.actions.features.splitscreen;

import splitscreen.SplitScreenTutorialBase;
import app.splitscreen.SplitScreenTutorialLogHolder;

import splitscreen.tutorial.SplitScreenTutorialViewModel;
import splitscreen.tutorial.TutorialMode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class SplitScreenTutorialReceiver extends BroadcastReceiver {

    /**
     * Not assigned in this class; while it is null, received broadcasts only log.
     */
    public static SplitScreenTutorialBase splitScreenTutorial;

    @Override
    public final void onReceive(Context context, Intent intent) {
        SplitScreenTutorialLogHolder.log.debug("Receive Intent - Triggered - Intent received by BroadcastReceiver");
        SplitScreenTutorialBase tutorial = splitScreenTutorial;
        if (tutorial != null) {
            // The cast assumes the stored tutorial is a SplitScreenTutorialViewModel; any other
            // subclass throws ClassCastException.
            SplitScreenTutorialViewModel viewModel = (SplitScreenTutorialViewModel) tutorial;
            SplitScreenTutorialViewModel.logger.debug("Split screen gesture performed");
            viewModel.setMode(TutorialMode.RETURN_TO_FULL_SCREEN);
        }
    }
}
