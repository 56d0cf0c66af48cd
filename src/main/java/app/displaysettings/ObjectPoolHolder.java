/*
 * Holds one shared GestureTapPool, built with a size argument of 16, as a static field.
 */
package app.displaysettings;

import gesture.taptap.GestureTapPool;

public abstract class ObjectPoolHolder {

    public static final GestureTapPool pool = new GestureTapPool(16);
}
