/*
 * Runs one task on an executor and links it to an optional parent container and its Future, so
 * cancellation and completion can happen in either order. Each slot moves by compare-and-set to
 * REMOVED, FINISHED or a cancelled marker, and those markers are left in place once set.
 */
package rxscheduler;

import common.ResultLauncher;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ScheduledRunnable extends AtomicReferenceArray<Object>
        implements Runnable, Callable<Object>, Z7.b_2 {

	public final Runnable task;

	public static final Object REMOVED = new Object();

	public static final Object CANCELLED_NO_INTERRUPT = new Object();
	public static final Object CANCELLED_INTERRUPT = new Object();
	public static final Object FINISHED = new Object();

	// slot 0: parent container, slot 1: future, slot 2: running thread
	public ScheduledRunnable(Runnable task, Z7.a_2 parent) {
		super(3);
		this.task = task;
		this.lazySet(0, parent);
	}

	@Override
	public Object call() {
		run();
		return null;
	}

	@Override
	public boolean d() {
		Object o = get(0);
		return o == REMOVED || o == FINISHED;
	}

	@Override
	public void a() {
		Object current;
		Object next;
		for (;;) {
			current = get(1);
			if (current == FINISHED || current == CANCELLED_NO_INTERRUPT || current == CANCELLED_INTERRUPT) {
				break;
			}
			// If a() is called from the task's own thread, the future is cancelled with false, so
			// the task never interrupts itself.
			boolean canInterrupt = get(2) != Thread.currentThread();
			if (canInterrupt) {
				next = CANCELLED_INTERRUPT;
			} else {
				next = CANCELLED_NO_INTERRUPT;
			}

			if (compareAndSet(1, current, next)) {
				if (current != null) {
					((Future<?>) current).cancel(canInterrupt);
				}
				break;
			}
		}

		for (;;) {
			current = get(0);
			if (current == FINISHED || current == REMOVED || current == null) {
				break;
			}
			next = REMOVED;
			// Marking REMOVED before calling c on the parent keeps run's finally from also calling
			// it.
			if (compareAndSet(0, current, next)) {
				((Z7.a_2) current).c(this);
				break;
			}
		}
	}

	public void setFuture(Future<?> future) {
		Object o;
		Object x;
		for (;;) {
			o = get(1);
			if (o == FINISHED) {
				return;
			}
			// A cancel that arrived before the future was stored is applied now, with the
			// interrupt choice recorded by a().
			if (o == CANCELLED_NO_INTERRUPT) {
				future.cancel(false);
				return;
			}
			if (o == CANCELLED_INTERRUPT) {
				future.cancel(true);
				return;
			}
			x = future;
			if (compareAndSet(1, o, x)) {
				return;
			}
		}
	}

	@Override
	public void run() {
		Object current;

		lazySet(2, Thread.currentThread());

		try {
			task.run();
		} catch (Throwable t) {
			// A throwing task does not escape run; the throwable goes to ResultLauncher.onError
			// and cleanup still runs.
			ResultLauncher.onError(t);
		} finally {
			lazySet(2, null);

			current = get(0);
			Object next = FINISHED;
			if (current != REMOVED && compareAndSet(0, current, next) && current != null) {
				((Z7.a_2) current).c(this);
			}

			for (;;) {
				current = get(1);
				if (current == FINISHED || current == CANCELLED_NO_INTERRUPT || current == CANCELLED_INTERRUPT) {
					break;
				}
				next = FINISHED;
				if (compareAndSet(1, current, next)) {
					break;
				}
			}
		}
	}
}
