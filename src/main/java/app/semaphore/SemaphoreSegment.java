/*
 * One fixed-length block of semaphore slots, sized by the shared segment size and chained to a
 * previous segment through the base class. Cancelling a slot overwrites it with the shared
 * cancelled marker.
 */
package app.semaphore;

import C2.c_2;

import Y9.v_2;

import q8.i_2;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends v_2 {
    public final AtomicReferenceArray slots = new AtomicReferenceArray(SemaphoreConstants.segmentSize);

    public SemaphoreSegment(long j, SemaphoreSegment semaphoreSegment, int i) {
        super(j, semaphoreSegment, i);
    }

    @Override
    public final int f() {
        return SemaphoreConstants.segmentSize;
    }

    @Override
    public final void g(int i, i_2 context) {
        c_2 cancelled = SemaphoreConstants.cancelled;
        slots.set(i, cancelled);
        h();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + c + ", hashCode=" + hashCode() + "]";
    }
}
