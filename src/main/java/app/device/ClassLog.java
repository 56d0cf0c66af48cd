/*
 * Holds a shared logger whose tag is built from AnimationRestartHelper's simple name.
 */
package app.device;

public abstract class ClassLog {
    public static final Logger2 logger = new Logger2(AnimationRestartHelper.class, "");
}
