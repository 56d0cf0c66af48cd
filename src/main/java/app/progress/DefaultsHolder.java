/*
 * Holds one shared instance built from U_2.o and EmptyResultFunction.INSTANCE.
 */
package app.progress;

import O.U_2;
import O.z_2;

public abstract class DefaultsHolder {
    public static final z_2 DEFAULT_STYLE = new z_2(U_2.o, EmptyResultFunction.INSTANCE);
}
