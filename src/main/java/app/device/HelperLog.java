/*
 * Holds a shared logger whose tag is built from FoldableStateReceiver's simple name.
 */
package app.device;

public abstract class HelperLog {
    public static final Logger2 logger = new Logger2(FoldableStateReceiver.class, "");
}
