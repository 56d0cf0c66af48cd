/*
 * Holds three-finger tap state, a pressed flag and a tap count, together with a lazily built
 * Handler, a timeout runnable, a preference listener and a tap detector, each constructed with
 * this controller. The static check reports whether the framework provides the three-finger
 * detector class at all.
 */
package app.gesture;

import app.actions.listeners.PreferenceChangeListener;
import app.compose.view.DispatchRunnable;
import logging.LogFormatter;
import app.provider.ServiceFactory;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ThreeFingerGestureController {

    public final Lazy<Object> handlerLazy = LazyKt.lazy(new ServiceFactory(26));
    public boolean pressed;
    public int tapCount;
    public final DispatchRunnable timeoutRunnable = new DispatchRunnable(21, this);
    public final PreferenceChangeListener listener = new PreferenceChangeListener(4, this);
    public final ThreeFingerTapDetector gestureCallback = new ThreeFingerTapDetector(this);

    public static boolean isThreeFingerGestureDetectorPresent() {
        boolean present = false;
        try {
            // Class.forName loads and initializes the class if it exists. The lookup and the log
            // line repeat on every call; the result is not cached.
            Class.forName("com.motorola.aui.ThreeFingerGestureDetector");
            present = true;
        } catch (ClassNotFoundException unused) {
        }
        LogFormatter.logBoolean("Is ThreeFingerGestureDetector class present in framework = ", present, ThreeFingerGestureLogHolder.LOG);
        return present;
    }
}
