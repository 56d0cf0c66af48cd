/*
 * Reacts to the platform's camera open and close notifications in one of two roles chosen by mode.
 * In mode 0 it updates the torch callback's view of its tracked camera. There it writes the shared
 * CameraState.cameraAvailable flag under both of its monitors, and broadcasts a false foreground
 * state when that camera becomes unavailable while CameraState is inactive. In any other mode, the
 * quick-capture feature's isListening flag works as a latch. A camera taken while a camera app is
 * in front sets it and unregisters the sensor listener. A later release with the main display
 * usable records one analytics event and clears it.
 */
package app.camera

import android.hardware.camera2.CameraManager
import app.actions.listeners.CameraState
import app.features.AnalyticsRecorder
import app.features.FeatureKey
import app.device.CameraAppDetector
import app.device.CliStateHelper
import app.device.Logger2
import app.quickcapture.QuickCaptureChooseCameraFeature
import tutorial.belnetra.BelneTraBroadcaster

/**
 * Mode 0 treats owner as TorchStateCallback and any other mode as
 * QuickCaptureChooseCameraFeature. The wrong owner type throws ClassCastException on the first
 * callback.
 */
internal class CameraAvailabilityCallback(
    val mode: Int,
    val owner: Any
) : CameraManager.AvailabilityCallback() {
    override fun onCameraUnavailable(cameraId: String) {
        when (mode) {
            0 -> {
                TorchStateCallback.LOG.debug(
                    String.format(
                        "onCameraUnavailable(%s)",
                        cameraId
                    )
                )
                with(owner as TorchStateCallback) {
                    try {
                        // Ids that parse above 1 are ignored. A non-numeric id is only logged and
                        // then handled like 0 or 1.
                        val cameraIdInt = cameraId.toInt()
                        if (cameraIdInt > 1) {
                            return@with
                        }
                    } catch (e: NumberFormatException) {
                        TorchStateCallback.LOG.error(e.toString())
                    }
                    // Whenever a camera app is in front, any handled id, not just mCameraId,
                    // clears cameraAvailable.
                    if (CameraAppDetector.isCameraAppOnForeground()) {
                        // The flag is written while holding the CameraState class monitor and then
                        // LOCK, in that order.
                        synchronized(CameraState::class.java) {
                            synchronized(CameraState.LOCK) {
                                CameraState.cameraAvailable = false
                            }
                        }
                    }
                    if (cameraId == mCameraId) {
                        // For the tracked camera, mCameraStateChanged becomes true only if
                        // CameraState is not active at this moment.
                        mCameraStateChanged = !CameraState.isActive()
                    }
                    // This is the same id test as above, so when mCameraStateChanged was just set
                    // true, the flag is also cleared and a false foreground broadcast goes out.
                    if (mCameraId == cameraId && !CameraState.isActive()) {
                        synchronized(CameraState::class.java) {
                            synchronized(CameraState.LOCK) {
                                CameraState.cameraAvailable = false
                            }
                        }
                        BelneTraBroadcaster.sendBelneTraForegroundBroadcast(false)
                    }
                }
            }
            else -> {
                QuickCaptureChooseCameraFeature.LOG.debug(
                    String.format(
                        "CameraAvailability - CameraUnavailable - CameraId: %s",
                        cameraId
                    )
                )
                // isListening records that the camera was taken while a camera app was in front.
                // onCameraAvailable reads it and clears it.
                if (CameraAppDetector.isCameraAppOnForeground()) {
                    val cameraFeature = owner as QuickCaptureChooseCameraFeature
                    cameraFeature.isListening = true
                    cameraFeature.sensorManager?.unregisterListener(cameraFeature.sensorListener)
                }
            }
        }
    }

    override fun onCameraAvailable(cameraId: String) {
        when (mode) {
            0 -> {
                TorchStateCallback.LOG.debug(
                    String.format(
                        "onCameraAvailable(%s)",
                        cameraId
                    )
                )
                with(owner as TorchStateCallback) {
                    try {
                        val cameraIdInt = cameraId.toInt()
                        if (cameraIdInt > 1) {
                            return@with
                        }
                    } catch (e: NumberFormatException) {
                        TorchStateCallback.LOG.error(e.toString())
                    }
                    // Release of the tracked camera resets mCameraStateChanged; other ids leave it
                    // as it is.
                    if (cameraId == mCameraId) {
                        mCameraStateChanged = false
                    }
                }
            }
            else -> {
                val cameraIdLog: Logger2 = QuickCaptureChooseCameraFeature.LOG
                owner as QuickCaptureChooseCameraFeature
                cameraIdLog.debug("CameraAvailability - CameraAvailable - CameraId: $cameraId, wasCameraOpen: ${owner.isListening}")
                // A release counts only if it follows a recorded take, the feature is enabled and
                // no camera app is in front.
                if (owner.isListening && owner.quickCaptureFeatureManager.isEnabled() &&
                    !CameraAppDetector.isCameraAppOnForeground()
                ) {
                    // The main display is usable when the device has no lid or the lid is open.
                    // With the lid closed, isListening stays true, so a later availability
                    // callback can still record the event.
                    val mainDisplayConnectedOrOpen =
                        !CliStateHelper.isLidPresent || !CliStateHelper.isLidClosed
                    cameraIdLog.debug("DisplayCheck - IsMainDisplay: $mainDisplayConnectedOrOpen")
                    if (mainDisplayConnectedOrOpen) {
                        AnalyticsRecorder.getInstance().recordFeatureEvent(
                            FeatureKey.QUICK_CAPTURE_CHOOSE_CAMERA,
                            0
                        )
                        owner.isListening = false
                    }
                }
            }
        }
    }
}
