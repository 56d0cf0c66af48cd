package O0;

import T9.F_2;
import T9.i0_2;

import Y9.o_2;

/**
 * Reading F_2.a first forces F_2 to initialize before a is assigned.
 */
public abstract class g_2 {
    public static final i0_2 a;

    static {
        aa.e_2 holder = F_2.a;
        a = o_2.a;
    }
}
