/*
 * Holds a shared logger for UserLockUnlockListener with an empty feature tag.
 */
package app.splitscreen;

import app.device.Logger2;

public abstract class MiscLogHolder {
    public static final Logger2 log = new Logger2((Class<?>) UserLockUnlockListener.class, "");
}
