package app.loader;

import android.os.Handler;
import android.os.HandlerThread;

import app.blacklist.AppSelectionFragment;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Loads the launcher apps of an app-selection screen on a background thread and hands the result
 * to the main thread. The fragment posts the load on backgroundHandler and marks it started; its
 * teardown quits the thread.
 */
public final class Loader {
    public final AppSelectionFragment fragment;
    public final Handler handler;
    public final Object mainHandler;
    public HandlerThread backgroundThread;
    public Object backgroundHandler;
    public boolean started;
    /** The stored package set and the launcher apps by package, filled by the load. */
    public HashSet blacklist;
    public HashMap appInfoMap;

    public Loader(AppSelectionFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
        this.mainHandler = handler;
        HandlerThread thread = new HandlerThread("AppSelectionLoader");
        thread.start();
        this.backgroundThread = thread;
        this.backgroundHandler = new Handler(thread.getLooper());
    }
}
