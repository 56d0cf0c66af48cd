package motorola.proxy.input;

import android.hardware.input.InputManager;
import android.view.IInputMonitorHost;
import android.view.InputChannel;
import android.view.InputMonitor;
import android.view.SurfaceControl;

import java.util.Map;
import java.util.WeakHashMap;

import motorola.wrap.android.view.InputMonitor_wrap;

/**
 * Stand-in for the vendor proxy of the platform InputManager's hidden gesture monitor calls. It asks
 * the platform for the monitor (or makes one where the platform gives none) and keeps the last one
 * per manager so that dispose can release it.
 */
public final class InputManager_proxy {
    private static final Map<InputManager, InputMonitor_wrap> MONITORS = new WeakHashMap<>();

    private InputManager_proxy() {
    }

    public static synchronized InputMonitor_wrap monitorGestureInput(InputManager inputManager, String name, int displayId) {
        InputMonitor monitor = inputManager.monitorGestureInput(name, displayId);
        // A host without input monitoring (such as Robolectric) gives none: the proxy then hands out
        // a monitor of its own, on a new input channel with a host that does nothing.
        if (monitor == null) {
            monitor = new InputMonitor(new InputChannel(), new IInputMonitorHost.Default(), new SurfaceControl());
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
