/*
 * Holds one TapTapLogger, built with argument 20, shared through a static field.
 */
package app.di2;

import gesture.taptap.TapTapLogger;

public abstract class DiLog {
    public static final TapTapLogger logger = new TapTapLogger(20);
}
