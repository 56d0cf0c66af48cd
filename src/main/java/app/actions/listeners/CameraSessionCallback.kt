/*
 * Routes camera capture session setup results to one of two owners, chosen by mode. For mode 0, a
 * configured session is kept only if it belongs to the owner's current device, then a follow-up
 * task is posted and the retry count cleared; a failure resets the owner. For other modes, a
 * repeating request with simple face detection is sent to the detector's image reader, and access
 * errors or setup failures are reported to the detector's activity.
 */
package app.actions.listeners

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import app.attentive.camera.FaceDetector
import app.compose.view.DispatchRunnable
import com.motorola.actions.ui.tutorial.ad.TourDemoActivity

// Mode 0 serves a CameraState owner; any other mode serves a FaceDetector preview session.
class CameraSessionCallback(val mode: Int, val owner: Any) : CameraCaptureSession.StateCallback() {

    override fun onConfigured(session: CameraCaptureSession) {
        when (mode) {
            0 -> {
                val device: CameraDevice = session.device
                val state = owner as CameraState
                // A session whose device no longer matches the owner's device is closed instead of
                // stored, so a stale session never becomes current.
                if (device == state.cameraDevice) {
                    state.captureSession = session
                } else {
                    session.close()
                }
                // Posted whether or not the session was kept.
                state.handler.post(DispatchRunnable(3, state))
                state.retryCount = 0
            }
            else -> {
                FaceDetector.LOG.debug("PreviewSession - Configured - Session configured successfully.")
                val detector = owner as FaceDetector
                
                // With no device, no request is built and the session is not stored.
                val camDev = detector.cameraDevice ?: return
                try {
                    detector.requestBuilder = camDev.createCaptureRequest(1)
                    detector.requestBuilder.addTarget(detector.imageReader.surface)
                    detector.requestBuilder.set(
                        CaptureRequest.STATISTICS_FACE_DETECT_MODE,
                        CaptureRequest.STATISTICS_FACE_DETECT_MODE_SIMPLE
                    )
                    val request = detector.requestBuilder.build()
                    // The session is stored before the repeating request starts.
                    detector.captureSession = session
                    session.setRepeatingRequest(request, detector.faceCallback, null)
                } catch (e: CameraAccessException) {
                    FaceDetector.LOG.error("PreviewSession - Error - Failed to configure CameraCaptureSession: ${e.message}")
                    (detector.detectionState as TourDemoActivity).onCameraError()
                }
            }
        }
    }

    override fun onConfigureFailed(session: CameraCaptureSession) {
        when (mode) {
            0 -> {
                BelneTraLog.logger.error("SessionConfig - Failed - Configure failed")
                val state = owner as CameraState
                val current = state.captureSession
                // A failure on a session other than the stored one leaves the owner untouched.
                if (current == null || current == session) {
                    state.reset(true)
                }
            }
            else -> {
                FaceDetector.LOG.error("Error on configuring CameraCaptureSession")
                ((owner as FaceDetector).detectionState as TourDemoActivity).onCameraError()
            }
        }
    }
}
