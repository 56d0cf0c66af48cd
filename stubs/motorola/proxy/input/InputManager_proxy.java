package motorola.proxy.input;

import android.hardware.input.InputManager;
import android.view.InputMonitor;

import java.util.Map;
import java.util.WeakHashMap;

import motorola.wrap.android.view.InputMonitor_wrap;

/**
 * Stand-in for the vendor proxy of the platform InputManager's hidden gesture monitor calls. It asks
 * the platform for the monitor and keeps the last one per manager so that dispose can release it.
 */
public final class InputManager_proxy {
    private static final Map<InputManager, InputMonitor_wrap> MONITORS = new WeakHashMap<>();

    private InputManager_proxy() {
    }

    public static synchronized InputMonitor_wrap monitorGestureInput(InputManager inputManager, String name, int displayId) {
        InputMonitor monitor = inputManager.monitorGestureInput(name, displayId);
        // A host without input monitoring (such as Robolectric) hands out none.
        if (monitor == null) {
            return null;
        }
        InputMonitor_wrap wrap = new InputMonitor_wrap(monitor, monitor.getInputChannel());
        MONITORS.put(inputManager, wrap);
        return wrap;
    }

    public static synchronized void dispose(InputManager inputManager) {
        InputMonitor_wrap wrap = MONITORS.remove(inputManager);
        if (wrap != null && wrap.monitor != null) {
            wrap.monitor.dispose();
        }
    }
}
