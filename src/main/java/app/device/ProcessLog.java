/*
 * Holds a shared logger whose tag is built from OpenAppAction's simple name.
 */
package app.device;

import action.open.OpenAppAction;

public abstract class ProcessLog {
    public static final Logger2 logger = new Logger2(OpenAppAction.class, "");
}
