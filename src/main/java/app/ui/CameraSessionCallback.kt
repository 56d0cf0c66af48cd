package app.ui

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import com.motorola.actions.ui.tutorial.qc.success.QuickCaptureTutorialCameraPreview

/**
 * Starts the repeating preview request once the capture session is configured.
 */
class CameraSessionCallback(
  private val preview: QuickCaptureTutorialCameraPreview,
  private val builder: CaptureRequest.Builder?
) : CameraCaptureSession.StateCallback() {
    /**
     * The session can finish configuring after the camera was closed. Storing it then would keep a
     * session for a closed device.
     */
    override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
        // The camera is already closed
        if (preview.cameraDevice == null) return

        // When the session is ready, start displaying the preview
        preview.captureSession = cameraCaptureSession

        // Any failure closes the camera so it is not held by a session without a running preview.
        try {
            // Auto focus should be continuous for camera preview
            builder?.let {
                it.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)

                // No capture callback or handler is given, as per-frame results are not needed.
                preview.captureSession?.setRepeatingRequest(
                  it.build(),
                  null,
                  null)
            }
        } catch (e: CameraAccessException) {
            QuickCaptureTutorialCameraPreview.logger.errorWithThrowable("Camera exception", e)
            preview.closeCamera()
        } catch (re: RuntimeException) {
            QuickCaptureTutorialCameraPreview.logger.errorWithThrowable("Camera exception", re)
            preview.closeCamera()
        }
    }

    /**
     * Only logged. The camera stays open and no preview is shown.
     */
    override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
        QuickCaptureTutorialCameraPreview.logger.debug("onConfigureFailed()")
    }
}
