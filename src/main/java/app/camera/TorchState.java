/*
 * Tracks torch availability for one camera id through CameraManager torch callbacks, and allows
 * turning on only while that torch is not marked unavailable. onTorchModeUnavailable sets the
 * cameraUnavailable flag unless the flashlight controller holds the camera. Any torch mode change
 * for the same id clears the flag, and both acceptance checks read it. stop unregisters this
 * callback, after which the flag no longer changes.
 */
package app.camera;

import android.hardware.camera2.CameraManager;
import android.text.TextUtils;

import app.device.Logger2;
import app.features.FeatureKey;
import app.actions.listeners.CameraState;

public final class TorchState extends CameraManager.TorchCallback implements FeatureState {
    public static final Logger2 LOG = new Logger2(TorchState.class, FeatureKey.FLASH_ON_CHOP.tag);
    public CameraManager cameraManager;
    /**
     * Only callbacks for this id change the flag. A null value matches a null id in
     * onTorchModeChanged, but never matches in onTorchModeUnavailable, which rejects empty ids.
     */
    public String cameraId;
    /**
     * True after the torch reported cameraId unavailable while the flashlight controller was not
     * active.
     */
    public boolean cameraUnavailable;

    @Override
    public String getName() {
        return "TorchState";
    }

    @Override
    public void onActivate() {
        // no op
    }

    @Override
    public boolean isAcceptableToTurnOn() {
        return !cameraUnavailable;
    }

    @Override
    public boolean isAcceptableToTurnOff() {
        // Turning off stays allowed while the camera is unavailable if the flashlight controller
        // holds it (CameraState.isActive()). Turning on has no such exception.
        return !cameraUnavailable || CameraState.isActive();
    }

    @Override
    public void onDeactivate() {
        // no op
    }

    @Override
    public void onTorchModeChanged(String str, boolean state) {
        super.onTorchModeChanged(str, state);
        if (TextUtils.equals(str, cameraId)) {
            LOG.debug("TorchModeChange - " +
                (state ? "Enabled" : "Disabled") +
                " - CameraId " + str +
                " state changed");
            // Any reported mode change for this camera clears an earlier unavailable mark, whether
            // the torch was enabled or disabled.
            cameraUnavailable = false;
        }
    }

    @Override
    public void onTorchModeUnavailable(String str) {
        super.onTorchModeUnavailable(str);
        if (!TextUtils.isEmpty(str) && str.equals(cameraId)) {
            boolean flashlightAvailable = CameraState.isActive();
            if (!flashlightAvailable) {
                LOG.debug("CheckTorchAvailability - Unavailable - CameraId " + str);
                cameraUnavailable = true;
                return;
            }
            LOG.debug("CheckTorchAvailability - Available - CameraId " + str + " due to FlashlightController");
            // The camera is kept available while the flashlight controller holds it, even
            // though the torch reported it unavailable.
            cameraUnavailable = false;
        }
    }

    @Override
    public void stop() {
        LOG.debug("UnregisterTorchCallback - Stop - Stop listening for torch mode changes");
        // cameraManager must be set before this is called. Unregistering stops the callbacks that
        // update cameraUnavailable.
        cameraManager.unregisterTorchCallback(this);
    }
}
