/*
 * Shared static logger tagged with the KeyGuardUnlockActivity class and an empty tag.
 */
package app.ui2;

import app.device.Logger2;

import com.motorola.actions.ui.KeyGuardUnlockActivity;

public abstract class KeyguardLogger {

    public static final Logger2 logger = new Logger2(KeyGuardUnlockActivity.class, "");

}
