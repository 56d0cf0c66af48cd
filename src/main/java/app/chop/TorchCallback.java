/*
 * Forwards the camera service's torch changes to a TorchModeMonitor's listener, but only for the
 * monitor's camera.
 */
package app.chop;

import android.hardware.camera2.CameraManager;
import android.text.TextUtils;

/**
 * Passes torch changes of the monitor's camera on to its listener.
 */
public final class TorchCallback extends CameraManager.TorchCallback {
    public final TorchModeMonitor monitor;

    public TorchCallback(TorchModeMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onTorchModeChanged(String cameraId, boolean enabled) {
        // Fields are read on each callback, so a listener set later takes effect, and changes
        // arriving while none is set are dropped.
        if (TextUtils.equals(cameraId, monitor.cameraId) && monitor.listener != null) {
            TorchModeMonitor.log.debug("onTorchModeChanged: " + enabled);
            monitor.listener.onTorchModeChanged(enabled);
        }
    }
}
