/*
 * Asks the system to dismiss the keyguard. The constructor looks up the KeyguardManager and a
 * KeyguardUnlockManager from the application component, and onCreate turns the screen on and
 * requests dismissal with a KeyguardDismissListener bound to this activity.
 */
package com.motorola.actions.ui;

import app.ui2.KeyguardLogger;

import keyguard.KeyguardUnlockManager;

import app.provider4.AppComponent;

import android.app.KeyguardManager;
import android.os.Bundle;

import com.motorola.actions.core.ActionsApplication;

import app.actions.support.AppContextHelper;

import app.ui2.KeyguardDismissListener;

import androidx.activity.ComponentActivity;


public final class KeyGuardUnlockActivity extends ComponentActivity {

    /**
     * Null when the keyguard system service is missing or is not a KeyguardManager; onCreate then
     * skips the dismiss request.
     */
    public final KeyguardManager keyguardManager;
    public final KeyguardUnlockManager onRequestedKeyguardUnlockReceiver;

    public KeyGuardUnlockActivity() {
        // Both lookups go through the application object because the constructor runs before the
        // activity is attached and has no usable context of its own.
        ActionsApplication application = AppContextHelper.getActionsApplication();
        Object obj = application.getSystemService("keyguard");
        this.keyguardManager = obj instanceof KeyguardManager ? (KeyguardManager) obj : null;
        ActionsApplication app = AppContextHelper.getActionsApplication();
        AppComponent appComponent = (AppComponent) app.getComponent();
        this.onRequestedKeyguardUnlockReceiver = appComponent.keyguardUnlockManager.get();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the activity wake the display when it is launched with the screen off, ahead of the
        // dismiss request.
        setTurnScreenOn(true);
        KeyguardLogger.logger.debug("KeyGuardUnlockActivity onCreate");
        KeyguardDismissListener listener = new KeyguardDismissListener(this);
        KeyguardManager km = this.keyguardManager;
        if (km != null) {
            km.requestDismissKeyguard(this, listener);
        }
    }
}
