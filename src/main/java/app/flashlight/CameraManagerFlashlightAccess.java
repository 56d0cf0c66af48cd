/*
 * Switches the torch directly through CameraManager.setTorchMode once the shared checks in
 * FlashlightAccess.setTorch pass, then records the outcome in FlashlightTimer.
 */
package app.flashlight;

import android.hardware.camera2.CameraAccessException;

import app.device.Logger2;

import flashlight.metrics.FlashlightTimer;

import app.features.FeatureKey;

public final class CameraManagerFlashlightAccess extends FlashlightAccess {
    public static final Logger2 LOG2 = new Logger2(CameraManagerFlashlightAccess.class, FeatureKey.FLASH_ON_CHOP.logTag);

    @Override
    public final boolean setTorch(long time, boolean enabled) {
        boolean success = false;
        // The hardware is touched only when the base checks return true; if they fail, success
        // stays false.
        if (super.setTorch(time, enabled)) {
            try {
                this.cameraManager.setTorchMode(this.cameraId, enabled);
                onTorchModeChanged(enabled);
                success = true;
            } catch (CameraAccessException e) {
                LOG2.error("Camera API Exception of " + e.getClass().getName() + " : " + e.getMessage());
            }
        }
        // A failed enable also takes the else branch, so it is recorded as off rather than on.
        if (success && enabled) {
            FlashlightTimer.recordFlashlightOn(true);
        } else {
            FlashlightTimer.recordFlashlightOff();
        }
        return success;
    }
}
