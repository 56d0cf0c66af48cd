/*
 * Routes camera2 device state callbacks to one of three owners chosen by type: 0 drives a
 * CameraState whose handling switches the flashlight flag, 1 drives the quick-capture tutorial
 * preview, and any other value drives a FaceDetector. targetRef must be that owner's class, or the
 * cast throws ClassCastException. Opening stores the CameraDevice on the owner; for type 1 and the
 * detector it also starts a capture session at once, while disconnect and error release the
 * device. For type 0, the shared CameraState.cameraOpened flag is written only while holding
 * CameraState.LOCK: true on open, false on a matching error.
 */
package app.actions.listeners

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.view.Surface
import app.attentive.camera.FaceDetector
import app.compose.view.DispatchRunnable
import app.ui.CameraSessionCallback as PreviewSessionCallback
import com.motorola.actions.ui.tutorial.ad.TourDemoActivity
import com.motorola.actions.ui.tutorial.qc.success.QuickCaptureTutorialCameraPreview
import tutorial.belnetra.BelneTraBroadcaster
import java.util.ArrayList
import java.util.Arrays

class CameraStateCallback(
    val type: Int,
    val targetRef: Any
) : CameraDevice.StateCallback() {

    /**
     * For type 0, state is torn down only when the disconnected device is the one the CameraState
     * holds, so a callback for a different device leaves the current state alone. The teardown
     * also clears the flashlight flag and sends the foreground broadcast with false.
     */
    override fun onDisconnected(camera: CameraDevice) {
        when (type) {
            0 -> {
                BelneTraLog.logger.debug("onDisconnected: camera.getId() = ${camera.id}")
                val cameraState = targetRef as CameraState
                if (cameraState.cameraDevice === camera) {
                    BelneTraLog.logger.debug("onDisconnected: Disconnect camera instanced by FlashlightController")
                    cameraState.disconnect()
                    BelneTraManager.setFlashlightOn(false)
                    BelneTraBroadcaster.sendBelneTraForegroundBroadcast(false)
                    BelneTraLog.logger.debug("onDisconnected: Send To Background")
                    cameraState.state = 0
                }
            }
            1 -> {
                QuickCaptureTutorialCameraPreview.logger.debug("onDisconnected()")
            }
            else -> {
                FaceDetector.LOG.debug("CameraDevice - StateCallback - Disconnected - Camera disconnected")
                // Both the device passed in and the one the detector stored are closed, so the
                // detector ends with no device even if the two differ. Nulling the field leaves it
                // empty until a later onOpened stores a new one.
                camera.close()
                val detector = targetRef as FaceDetector
                val cameraDevice = detector.cameraDevice
                if (cameraDevice != null) {
                    cameraDevice.close()
                    detector.cameraDevice = null
                }
            }
        }
    }

    override fun onError(camera: CameraDevice, error: Int) {
        when (type) {
            0 -> {
                BelneTraLog.logger.error("Error - Camera error: $error with camera=$camera")
                val cameraState = targetRef as CameraState
                val flashlightCamera = cameraState.cameraDevice
                // The release also runs when no device has been recorded yet, which covers an
                // error raised before onOpened stored one; an error for some other device is
                // ignored.
                if (camera === flashlightCamera || flashlightCamera == null) {
                    cameraState.releaseCamera(true)
                    synchronized(CameraState.LOCK) {
                        CameraState.cameraOpened = false
                    }
                }
            }
            1 -> {
                QuickCaptureTutorialCameraPreview.logger.error("onError(), error = $error")
            }
            else -> {
                FaceDetector.LOG.error("CameraDevice - StateCallback - Error - Error occurred: $error")
                camera.close()
                val detector = targetRef as FaceDetector
                val cameraDevice = detector.cameraDevice
                if (cameraDevice != null) {
                    cameraDevice.close()
                    detector.cameraDevice = null
                }
            }
        }
    }

    override fun onOpened(camera: CameraDevice) {
        when (type) {
            0 -> {
                BelneTraLog.logger.debug("CameraOpen - Success - Camera ${camera.id} opened")
                val cameraState = targetRef as CameraState
                // The device is stored and state reset before the flag is raised and before the
                // runnable is posted, so the work posted with code 3 on the CameraState handler
                // sees both in place.
                cameraState.cameraDevice = camera
                cameraState.state = 0
                synchronized(CameraState.LOCK) {
                    CameraState.cameraOpened = true
                }
                val runnable = DispatchRunnable(3, cameraState)
                cameraState.handler.post(runnable)
            }
            1 -> {
                QuickCaptureTutorialCameraPreview.logger.debug("onOpened()")
                val preview = targetRef as QuickCaptureTutorialCameraPreview
                // closeCamera is called before the new device is stored, so it acts on whatever
                // the preview held before this open, not on the device just opened.
                preview.closeCamera()
                preview.cameraDevice = camera
                try {
                    // No session is made when the TextureView or its SurfaceTexture is missing; in
                    // that case the device stays stored and open.
                    val surfaceTexture = preview.textureView?.surfaceTexture
                    if (surfaceTexture != null) {
                        val previewSize = preview.previewSize
                        if (previewSize != null) {
                            // The buffer is sized to previewSize only when it is known; otherwise
                            // the texture keeps its current default size.
                            surfaceTexture.setDefaultBufferSize(
                                previewSize.width,
                                previewSize.height
                            )
                        }
                        val surface = Surface(surfaceTexture)
                        // The request builder made from template 1 targets the same single surface
                        // the session is created with, and it is passed to the session callback
                        // rather than used here.
                        val requestBuilder = preview.cameraDevice?.createCaptureRequest(1)
                        requestBuilder?.addTarget(surface)
                        val surfaces = ArrayList<Surface>()
                        surfaces.add(surface)
                        preview.cameraDevice?.createCaptureSession(
                            surfaces,
                            PreviewSessionCallback(preview, requestBuilder),
                            null
                        )
                    }
                } catch (e: CameraAccessException) {
                    QuickCaptureTutorialCameraPreview.logger.errorWithThrowable(
                        "Camera exception",
                        e
                    )
                    // A CameraAccessException while building the preview is logged and the camera
                    // is closed, undoing this open.
                    preview.closeCamera()
                }
            }
            else -> {
                FaceDetector.LOG.debug("CameraDevice - StateCallback - Opened - Camera opened successfully")
                val detector = targetRef as FaceDetector
                detector.cameraDevice = camera
                // If the detector was stopped while the open was pending, no session is created
                // and stopDetectionInternal runs instead, although the device has already been
                // stored.
                if (!detector.stopped) {
                    FaceDetector.LOG.debug("PreviewSession - Creation - Creating camera preview session")
                    try {
                        val reader = detector.imageReader
                        // The session targets only the ImageReader surface; when the reader is
                        // null, no session is created and the device is left stored.
                        if (reader != null) {
                            detector.cameraDevice!!.createCaptureSession(
                                Arrays.asList(reader.surface),
                                CameraSessionCallback(1, detector),
                                null
                            )
                        }
                    } catch (e: CameraAccessException) {
                        // All three exception types are handled alike: the error is logged, then
                        // the detector's detectionState, which must be a TourDemoActivity, is told
                        // about the camera error.
                        FaceDetector.LOG.errorWithThrowable("Error on createCameraPreviewSession", e)
                        (detector.detectionState as TourDemoActivity).handleCameraError()
                    } catch (e: SecurityException) {
                        FaceDetector.LOG.errorWithThrowable("Error on createCameraPreviewSession", e)
                        (detector.detectionState as TourDemoActivity).handleCameraError()
                    } catch (e: IllegalArgumentException) {
                        FaceDetector.LOG.errorWithThrowable("Error on createCameraPreviewSession", e)
                        (detector.detectionState as TourDemoActivity).handleCameraError()
                    }
                } else {
                    detector.stopDetectionInternal()
                }
            }
        }
    }
}
