/*
 * Holds one shared Logger2 tagged with ActionsApplication's class for static logging calls.
 */
package app.actions.support;

import app.device.Logger2;

import com.motorola.actions.core.ActionsApplication;

public abstract class ActionsLogger {
    public static final Logger2 log = new Logger2(ActionsApplication.class, "");
}
