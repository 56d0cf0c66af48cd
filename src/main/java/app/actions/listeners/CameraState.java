/*
 * Keeps a camera device, a capture session and a preview surface open to hold the flash in torch
 * mode, and releases them on request or after failures. setEnabled advances one step per call
 * while torchOn holds, and reset decides after an error whether to retry. releaseCamera closes the
 * device, and disconnect clears the device, session and surface handles along with the static
 * flags. The static flags are shared by all instances under LOCK, while torchOn is guarded by the
 * instance's own monitor.
 */
package app.actions.listeners;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;

import app.compose.view.DispatchRunnable;
import tutorial.belnetra.BelneTraBroadcaster;

import java.util.Collections;

/**
 * The flashlight controller: lights the torch through a camera it opens itself, for devices where
 * CameraManager.setTorchMode fails. setEnabled(false) brings the camera in line with torchOn, one
 * step a call (open the device, then the session, then the torch request); the camera and session
 * callbacks post the next step.
 */
public final class CameraState {
    /**
     * Guards the static flags below, which every instance shares.
     */
    public static final Object LOCK = new Object();
    public static boolean cameraOpened;
    public static boolean cameraAvailable = true;
    public static boolean sharedTorchOn;

    public final CameraManager cameraManager;
    public final Handler handler;
    public final String cameraId;
    public final Context context;
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public int retryCount;
    /**
     * 0: idle or device open, 1: opening, 2: torch request running.
     */
    public int state;
    public boolean torchOn;

    public CameraState(CameraManager cameraManager, Handler handler, String cameraId, Context context) {
        this.cameraManager = cameraManager;
        this.handler = handler;
        this.cameraId = cameraId;
        this.context = context;
    }

    /**
     * True while this controller holds the camera open.
     */
    public static boolean isActive() {
        synchronized (LOCK) {
            return cameraOpened;
        }
    }

    public void setEnabled(boolean forceDisable) {
        boolean enabled;
        synchronized (this) {
            // torchOn is read under the instance monitor, the same one releaseCamera writes it
            // under. A true forceDisable turns this call into a release of any open device.
            enabled = torchOn && !forceDisable;
        }
        try {
            if (enabled) {
                if (cameraDevice == null) {
                    // state 1 marks an open that is already pending, so a repeat call before the
                    // device callback arrives does not open the camera twice.
                    if (state != 1) {
                        state = 1;
                        cameraManager.openCamera(cameraId, new CameraStateCallback(0, this), handler);
                    }
                    return;
                }
                if (captureSession == null) {
                    startSession();
                    return;
                }
                CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                builder.addTarget(surface);
                // The repeating preview request keeps the flash lit for as long as the session
                // runs.
                captureSession.setRepeatingRequest(builder.build(), null, handler);
                state = 2;
            } else if (cameraDevice != null) {
                releaseCamera(false);
            }
        } catch (CameraAccessException | IllegalStateException | UnsupportedOperationException e) {
            BelneTraLog.logger.error("setEnabled - " + e);
            reset(true);
        }
    }

    public void startSession() throws CameraAccessException {
        // The loop starts at 640x480 and keeps the smallest output size by area below it. For
        // sizes 1920x1080, 320x240 and 176x144 it ends on 176x144. With no smaller size, or no
        // map, the size stays 640x480.
        Size size = new Size(640, 480);
        StreamConfigurationMap map = cameraManager.getCameraCharacteristics(cameraId)
                .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] sizes = map != null ? map.getOutputSizes(SurfaceTexture.class) : null;
        if (sizes != null) {
            for (Size s : sizes) {
                if (s.getWidth() * s.getHeight() < size.getWidth() * size.getHeight()) {
                    size = s;
                }
            }
        }
        surfaceTexture = new SurfaceTexture(false);
        surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
        surface = new Surface(surfaceTexture);
        cameraDevice.createCaptureSession(Collections.singletonList(surface), new CameraSessionCallback(0, this), handler);
    }

    /**
     * A failed session is tried twice more before the torch is given up.
     */
    public void reset(boolean retry) {
        // With retryCount at 0 or 1 a retry is scheduled. At 2 the camera is released as an error
        // and torchOn drops to false.
        boolean again = retry && torchOn && retryCount < 2;
        // On a retry the release is not an error, so torchOn stays true for the next attempt to
        // reopen the camera.
        releaseCamera(!again);
        if (again) {
            retryCount++;
            handler.post(new DispatchRunnable(3, this));
        }
    }

    /**
     * Closes the camera. After an error the torch counts as off and the foreground is told so.
     */
    public void releaseCamera(boolean error) {
        // The device is saved first because disconnect nulls the field before the device can be
        // closed.
        CameraDevice device = cameraDevice;
        disconnect();
        if (device != null) {
            device.close();
        }
        if (error) {
            synchronized (this) {
                torchOn = false;
            }
            BelneTraManager.setFlashlightOn(false);
            BelneTraBroadcaster.sendBelneTraForegroundBroadcast(false);
        }
    }

    public void disconnect() {
        cameraDevice = null;
        captureSession = null;
        state = 0;
        // The surface is released before the texture that backs it.
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        synchronized (LOCK) {
            cameraOpened = false;
            sharedTorchOn = false;
        }
    }
}
