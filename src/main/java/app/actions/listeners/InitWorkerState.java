/*
 * State of one camera init worker, read and written by BelneTraManager.
 */
package app.actions.listeners;

public final class InitWorkerState {
    /**
     * Declared as Object, so BelneTraManager casts it to Handler and HandlerThread when it uses
     * it.
     */
    public Object handler;
    public boolean running;
    public Object thread;
    public BelneTraManager owner;
}
