/*
 * Tracks which display, if any, runs in desktop mode by listening to DisplayManager events on the
 * main thread. Nothing is tracked until register is called, and there is no initial scan, so only
 * displays added after registration are seen. Each added display is tested with
 * MotoDesktopManager, and removing the tracked display sets displayId back to -1.
 * FdnExperience.canLaunch reads displayId to refuse launches while a desktop-mode display is
 * present.
 */
package discovery;

import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;

import app.device.Logger2;
import app.display.DisplayTag;
import app.gesture.ServiceFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

import motorola.core_services.misc.MotoDesktopManager;

public final class DisplayModeMonitor implements DisplayManager.DisplayListener {

    public final Logger2 log = new Logger2(DisplayModeMonitor.class, "");
    /**
     * The DisplayManager is fetched on first use and may be null, which every caller checks.
     */
    public final Lazy displayManager = LazyKt.lazy(new ServiceFactory(13));
    public final Handler handler = new Handler(Looper.getMainLooper());
    // Id of the display that runs in desktop mode, -1 if none
    public int displayId = -1;
    /**
     * Makes register idempotent. It is set even when the manager is null, so a later register does
     * not retry.
     */
    public boolean listening;

    public final void register() {
        if (!listening) {
            log.debug("Registering display listener");
            DisplayManager displayManager = (DisplayManager) this.displayManager.getValue();
            if (displayManager != null) {
                displayManager.registerDisplayListener(this, handler);
            }
            listening = true;
        }
    }

    @Override
    public final void onDisplayAdded(int i) {
        log.debug("Display with Id: " + i + " was added");
        DisplayManager displayManager = (DisplayManager) this.displayManager.getValue();
        if (displayManager != null) {
            Display display = displayManager.getDisplay(i);
            if (display != null) {
                boolean isInDesktopMode;
                // Where the MotoDesktopManager class is absent at runtime, the display is treated
                // as not being in desktop mode.
                try {
                    isInDesktopMode = MotoDesktopManager.isDesktopMode(display);
                } catch (NoClassDefFoundError e) {
                    DisplayTag.LOG.error("MotoDesktopManager class not found, returning false for isDesktopMode()");
                    isInDesktopMode = false;
                }
                if (isInDesktopMode) {
                    log.debug("Device is in display mode");
                    // Only the latest desktop display is kept. If displays 2 and 3 are both
                    // desktop, displayId becomes 3, and removing 3 resets it to -1 while 2
                    // remains.
                    displayId = i;
                }
            }
        }
    }

    /**
     * Changes are ignored, so a display that enters or leaves desktop mode after it was added is
     * not noticed.
     */
    @Override
    public final void onDisplayChanged(int i) {}

    @Override
    public final void onDisplayRemoved(int i) {
        log.debug("Display with Id: " + i + " was removed");
        if (i == displayId) {
            displayId = -1;
        }
    }
}
