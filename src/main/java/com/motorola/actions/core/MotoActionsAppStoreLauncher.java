/*
 * Opens a fixed activity in another app by explicit component name as soon as this activity is
 * created, then closes itself. If that component cannot be found, the failure message is logged
 * through ActionsRegistry instead of crashing.
 */
package com.motorola.actions.core;

import app.ui2.BaseActionsActivity;

import app.valvitia.SharedHelpers;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import app.device.ActionsRegistry;

public class MotoActionsAppStoreLauncher extends BaseActionsActivity {
    @Override // app.ui2.BaseActionsActivity, android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.motorola.moto", "com.motorola.assist.ui.screens.MainActivity"));
            intent.setFlags(268468224);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            String message = SharedHelpers.buildString("Unable to start Moto: ", e.getMessage());
            ActionsRegistry.INSTANCE.log(message);
        }
        // Runs after a successful start or the caught ActivityNotFoundException, so this activity
        // closes right after the launch attempt.
        finish();
    }
}
