/*
 * Runs camera setup for a FaceDetector passed in as an untyped target. It returns at once if the
 * detector is stopped or has no camera manager. Otherwise it chooses a front camera, creates the
 * image reader and opens that camera on the detector's background handler. Every result is written
 * into the detector's own fields, where its listeners read them later.
 */
package app.attentive.camera;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.media.ImageReader;

/**
 * The face detector's camera setup, run on its background thread (kind 1): picks the front camera,
 * makes the image reader that feeds the frame converter, and opens the camera.
 */
public final class StatsKey implements Runnable {
    public final Object target;
    public final int kind;

    public StatsKey(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        FaceDetector detector = (FaceDetector) target;
        if (detector.stopped || detector.cameraManager == null) {
            return;
        }
        try {
            // The first front-facing camera wins; an id left from an earlier run stays in
            // cameraId, so the check below fails only when none was ever found.
            for (String id : detector.cameraManager.getCameraIdList()) {
                Integer facing = detector.cameraManager.getCameraCharacteristics(id)
                        .get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    detector.cameraId = id;
                    break;
                }
            }
            if (detector.cameraId == null) {
                FaceDetector.LOG.error("CameraSetup - Error - No front camera");
                return;
            }
            int format = FaceDetector.isYuvFormatRequired() ? ImageFormat.YUV_420_888 : ImageFormat.JPEG;
            // With maxImages 2, no more than two frames can be acquired and left unclosed at once;
            // each frame reaches imageListener on the background handler.
            detector.imageReader = ImageReader.newInstance(640, 480, format, 2);
            detector.imageReader.setOnImageAvailableListener(detector.imageListener, detector.backgroundHandler);
            detector.cameraManager.openCamera(detector.cameraId, detector.timeoutRunnable, detector.backgroundHandler);
        } catch (CameraAccessException | SecurityException e) {
            FaceDetector.LOG.errorWithThrowable("CameraSetup - Error", e);
        }
    }
}
