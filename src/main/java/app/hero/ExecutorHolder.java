/*
 * Two shared GestureDispatcher instances, built at class load with the arguments 4 and 5.
 */
package app.hero;

import gesture.taptap.GestureDispatcher;

public abstract class ExecutorHolder {
    public static final GestureDispatcher dispatcherLow = new GestureDispatcher(4);
    public static final GestureDispatcher dispatcherHigh = new GestureDispatcher(5);
}
