/*
 * Drives the torch through a CameraState object instead of calling setTorchMode directly. The
 * inherited setTorch calls prepare(), which builds the CameraState once with a handler on the main
 * looper. After the shared checks pass, the new torch state is written into that object and a
 * DispatchRunnable is posted to its handler. A successful enable also sets a static torch flag,
 * and every call reports to FlashlightTimer.
 */
package app.flashlight;

import app.actions.listeners.CameraState;

import app.actions.support.AppContextHelper;

import app.compose.view.DispatchRunnable;

import app.device.Logger2;

import com.motorola.actions.core.ActionsApplication;

import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import flashlight.metrics.FlashlightTimer;

import app.features.FeatureKey;


import tutorial.belnetra.BelneTraBroadcaster;

public final class FlashlightControllerAccess extends FlashlightAccess {
    public static final Logger2 LOG3 =
            new Logger2(
                    FlashlightControllerAccess.class,
                    FeatureKey.FLASH_ON_CHOP.logTag);
    public CameraState controller;

    @Override
    public final boolean setTorch(long time, boolean enabled) {
        // The base call runs prepare() first, so controller is non-null from here on.
        boolean success = super.setTorch(time, enabled);
        if (success) {
            // A missing camera permission (a result other than 0) moves the feature to the
            // background but does not stop the switch.
            if (AppContextHelper.getActionsApplication()
                    .checkSelfPermission("android.permission.CAMERA")
                    != 0) {
                BelneTraBroadcaster.sendBelneTraForegroundBroadcast(false);
                LOG3.debug("setTorchMode: No camera permission. Send To Background");
            }
            CameraState cameraState = this.controller;
            // torchOn is written under the object's monitor. The runnable is posted to the
            // main-looper handler, so its work runs later on the main thread.
            synchronized (cameraState) {
                cameraState.torchOn = enabled;
                DispatchRunnable dispatchRunnable =
                        new DispatchRunnable(3, cameraState);
                cameraState.handler.post(dispatchRunnable);
            }
            onTorchModeChanged(enabled);
        }
        if (success && enabled) {
            // Both monitors are taken in this order. Nothing here sets the shared flag back to
            // false.
            synchronized (CameraState.class) {
                synchronized (CameraState.LOCK) {
                    CameraState.sharedTorchOn = true;
                }
            }
            FlashlightTimer.recordFlashlightOn(true);
        } else {
            FlashlightTimer.recordFlashlightOff();
        }
        return success;
    }

    @Override
    public final void prepare() {
        // Built only once, from the manager and id present on first use; later changes to those
        // fields do not reach the existing CameraState.
        if (this.controller == null) {
            CameraManager cameraManager = this.cameraManager;
            Looper mainLooper = Looper.getMainLooper();
            Handler handler = new Handler(mainLooper);
            String id = this.cameraId;
            ActionsApplication actionsApplication = AppContextHelper.getActionsApplication();
            this.controller =
                    new CameraState(cameraManager, handler, id, actionsApplication);
        }
    }
}
