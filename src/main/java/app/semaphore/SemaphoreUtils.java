/*
 * Provides the no-owner marker and creates fresh semaphore states constructed with a false flag.
 */
package app.semaphore;

import C2.c_2;

public abstract class SemaphoreUtils {

    public static final c_2 noOwnerMarker = new c_2(16, "NO_OWNER");
    public static SemaphoreState newSemaphoreState() {
        return new SemaphoreState(false);
    }

}
