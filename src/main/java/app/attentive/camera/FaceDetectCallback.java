/*
 * Receives each completed camera capture and decides when to hand face results back to the shared
 * FaceDetector through its main-thread handler. The first completion stamps the detector's start
 * time. A result is dropped unless it carries a face array, a detection mode, and the detector
 * already holds converted frame bytes. Otherwise it is posted when faces are present or more than
 * 400 ms have passed since the stamp.
 */
package app.attentive.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.Face;

import discovery.DelayedAction;

/**
 * Callback from the camera that handles face detection results.
 */
public final class FaceDetectCallback extends CameraCaptureSession.CaptureCallback {

    public final FaceDetector detector;

    public FaceDetectCallback(FaceDetector detector) {
        this.detector = detector;
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureSession session,
            CaptureRequest request,
            TotalCaptureResult result) {
        // A value of 0 means no capture has completed since construction or since
        // stopDetectionInternal reset it, so this completion starts the 400 ms window.
        if (detector.firstDetectionTime == 0) {
            detector.firstDetectionTime = System.currentTimeMillis();
        }
        Integer mode = result.get(CaptureResult.STATISTICS_FACE_DETECT_MODE);
        Face[] faces = result.get(CaptureResult.STATISTICS_FACES);
        if (faces == null || mode == null || detector.yuvData == null) {
            return;
        } else {
            boolean allowDetect = faces.length > 0;
            // Example: with the start stamped at 1000 ms, a result with no faces at 1450 ms gives
            // 450 > 400, so it is posted with allowDetect false.
            boolean timedOut = System.currentTimeMillis() - detector.firstDetectionTime > 400L;
            if (allowDetect || timedOut) {
                // The DelayedAction runs on the main looper rather than the camera callback
                // thread, and carries whether faces were seen.
                detector.mainHandler.post(new DelayedAction(1, this, allowDetect));
            }
        }
    }
}
