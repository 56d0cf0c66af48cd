/*
 * Transparent host activity that shows the tap tap discovery dialog once. It inflates an empty
 * layout, clears the window background, and adds either a tutorial fragment or an action dialog
 * under one fixed tag, chosen by the version check.
 */
package com.motorola.actions.features.taptap.found;

import app.taptap.TapTapActionDialog;
import app.taptap.TapTapTutorialFragment;

import app.ui2.BaseActionsActivity;

import android.os.Bundle;

import com.motorola.actions.R;

import app.device.Logger2;
import app.device.ActionsRegistry;
import app.device.SystemUtils2;

public final class TapTapFoundActivity extends BaseActionsActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty_activity);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Logger2 logger = ActionsRegistry.logger;
        // After recreation, such as a rotation, the fragment manager restores the dialog under
        // this tag, so returning here keeps a second copy from stacking on top.
        if (getSupportFragmentManager().findFragmentByTag("TapTapFoundDialogFragment") != null) {
            return;
        }
        // Both branches use the same tag, so the check above covers either dialog.
        if (SystemUtils2.isVersion5()) {
            new TapTapTutorialFragment().show(getSupportFragmentManager(), "TapTapFoundDialogFragment");
        } else {
            new TapTapActionDialog().show(getSupportFragmentManager(), "TapTapFoundDialogFragment");
        }
    }
}
