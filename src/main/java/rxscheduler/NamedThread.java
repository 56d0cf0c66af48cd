/*
 * Thread subtype NamedThreadFactory uses when its nonBlocking flag is set.
 */
package rxscheduler;

public final class NamedThread extends Thread {

    public NamedThread(Runnable run, String name) {
        super(run, name);
    }
}
