/*
 * Looks up the coroutine semaphore segment size and spin-cycle limit under their
 * kotlinx.coroutines.semaphore property names, passing 16 and 100. It also defines the PERMIT,
 * TAKEN, BROKEN and CANCELLED marker objects that semaphore segment slots hold.
 */
package app.semaphore;

import C2.c_2;

import Y9.a_2;

public abstract class SemaphoreConstants {

    public static final int segmentSize = a_2.j("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
    public static final int maxSpinCycles;
    public static final c_2 permit = new c_2(16, "PERMIT");
    public static final c_2 taken = new c_2(16, "TAKEN");
    public static final c_2 broken = new c_2(16, "BROKEN");
    public static final c_2 cancelled = new c_2(16, "CANCELLED");

    static {
        maxSpinCycles = a_2.j("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);
    }
}
