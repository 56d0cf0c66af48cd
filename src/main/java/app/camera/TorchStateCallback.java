/*
 * Acts as a FeatureState gate for the torch: both acceptability checks return the negation of
 * mCameraStateChanged, and the activate and deactivate hooks do nothing. It starts watching camera
 * availability as soon as it is constructed and stops only when stop is called.
 */
package app.camera;

import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import app.device.Logger2;
import app.features.FeatureKey;

/**
 * Watches the availability of the torch camera. While another app holds that camera
 * (mCameraStateChanged), the torch may not be switched on or off.
 */
public final class TorchStateCallback implements FeatureState {
    public static final Logger2 LOG = new Logger2(TorchStateCallback.class, FeatureKey.FLASH_ON_CHOP.tag);
    public final CameraManager cameraManager;
    public final String mCameraId;
    /**
     * Starts false and is never written in this class, so both checks allow the torch until
     * something else sets it.
     */
    public boolean mCameraStateChanged;
    public final CameraAvailabilityCallback callback = new CameraAvailabilityCallback(0, this);

    public TorchStateCallback(CameraManager cameraManager, String cameraId) {
        this.cameraManager = cameraManager;
        this.mCameraId = cameraId;
        // Availability callbacks are delivered on the main thread.
        cameraManager.registerAvailabilityCallback(callback, new Handler(Looper.getMainLooper()));
    }

    @Override
    public String getName() {
        return "TorchStateCallback";
    }

    @Override
    public void onActivate() {
    }

    @Override
    public boolean isAcceptableToTurnOn() {
        return !mCameraStateChanged;
    }

    @Override
    public boolean isAcceptableToTurnOff() {
        return !mCameraStateChanged;
    }

    @Override
    public void onDeactivate() {
    }

    @Override
    public void stop() {
        cameraManager.unregisterAvailabilityCallback(callback);
    }
}
