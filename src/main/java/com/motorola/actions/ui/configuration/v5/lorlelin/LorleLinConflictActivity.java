package com.motorola.actions.ui.configuration.v5.lorlelin;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.lorvonia.ConflictDialogContent;

/**
 * Shown by the three-finger tap detector when taps conflict with another three-finger gesture:
 * the dialog offers close, configure, and don't show again (LorleLinConflictAction 0, 1, 2).
 */
public final class LorleLinConflictActivity extends ComponentActivity {
    /** The dialog's state as the actions read it; the dialog has one state. */
    public static final int DIALOG_STATE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentActivityKt.setContent(this, null,
                (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(-1146524153, true, new ConflictDialogContent(this, 1)));
    }
}
