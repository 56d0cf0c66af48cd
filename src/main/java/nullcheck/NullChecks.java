package nullcheck;

import H1.p_2;

import K2.g_2;

import N2.h_2;

import calendar.style.e_2;

public abstract class NullChecks {
    public static final p_2 firstFactory = new p_2(1);
    public static final g_2 secondFactory = new g_2(16);
    public static final h_2 thirdFactory = new h_2(16);
    public static final e_2 fourthFactory = new e_2(16);

    /**
     * Throws a NullPointerException with the given message when object is null. Otherwise it has
     * no effect.
     */
    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }
}
