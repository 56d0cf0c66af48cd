/*
 * Shows a camera preview for the quick-capture tutorial and can switch between two cameras.
 * onCreate obtains the camera, sensor and vibrator services, requests CAMERA permission when it is
 * missing, records one camera id per lens facing and selects frontCameraId. onResume suspends the
 * quick-capture feature, registers sensorListener, opens the camera if the TextureView surface
 * exists and shows an instruction dialog, and onPause undoes each of these. openCamera sets the
 * view's aspect ratio from the cameras' stream sizes and opens selectedCameraId with
 * cameraStateCallback, finishing the activity when it cannot; switchCamera closes the camera and
 * reopens it on the other id.
 */
package com.motorola.actions.ui.tutorial.qc.success

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Size
import android.view.Surface
import android.view.TextureView
import android.view.View
import app.ui2.BaseActionsActivity
import com.airbnb.lottie.LottieAnimationView
import com.motorola.actions.R
import app.display.getActionsComponent
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.device.DeviceUtils
import app.device.Logger2
import app.device.SystemUtils2
import app.provider4.AppComponent
import app.provider4.AppComponent as AppComponentImpl
import app.actions.listeners.CameraStateCallback
import app.actions.listeners.GestureSensorListener
import app.log.settings.QuickCaptureFeatureManager
import app.actions.support.AppContextHelper
import app.ui.DialogCancelListener
import app.ui.DialogClickListener
import app.ui.PreviewSurfaceListener
import app.ui.SizeAreaComparator
import java.util.Collections

open class QuickCaptureTutorialCameraPreview : BaseActionsActivity() {
    var cameraDevice: CameraDevice? = null
    var cameraManager: CameraManager? = null
    var captureSession: CameraCaptureSession? = null
    open var dialog: AlertDialog? = null
    /**
     * Holds whether quick capture was enabled at the last onResume; onPause re-enables it only in
     * that case, so a feature that was already off stays off.
     */
    var featureEnabled: Boolean = false
    lateinit var quickCaptureFeatureManager: QuickCaptureFeatureManager
    var frontCameraId: String? = null
    var backCameraId: String? = null
    /**
     * True while the 1234 permission request is pending; openCamera returns at once until
     * onRequestPermissionsResult clears it.
     */
    var permissionRequested: Boolean = false
    var previewSize: Size? = null
    /**
     * Set to frontCameraId in onCreate and flipped by switchCamera; a null value makes openCamera
     * finish the activity.
     */
    var selectedCameraId: String? = null
    var sensorManager: SensorManager? = null
    val sensorListener: GestureSensorListener
    var textureView: AutoFitTextureView? = null
    var vibrator: Vibrator? = null
    val cameraStateCallback: CameraStateCallback

    /**
     * Both callbacks receive this activity and exist from construction, so onResume and openCamera
     * can pass them before any other setup.
     */
    init{
        cameraStateCallback = CameraStateCallback(1, this)
        this.sensorListener = GestureSensorListener(1, this)
    }

    open fun configureStatusBar() {
        this.getWindow().setStatusBarColor(this.getColor(2131100972));
    }

    /**
     * Closes the session first and the device in finally, so the device is released even if
     * stopRepeating or close throws; a caught CameraAccessException or IllegalStateException
     * leaves captureSession holding its old reference.
     */
    fun closeCamera() {
        QuickCaptureTutorialCameraPreview.logger.debug("finishCameraUse")
        try {
            var cameraCaptureSession: CameraCaptureSession? = this.captureSession
            if (cameraCaptureSession != null) {
                cameraCaptureSession.stopRepeating()
                cameraCaptureSession.close()
            }
            captureSession = null
        } catch (e: CameraAccessException) {
            QuickCaptureTutorialCameraPreview.logger.errorWithThrowable("Error closing camera", e)
        } catch (e: IllegalStateException) {
            QuickCaptureTutorialCameraPreview.logger.errorWithThrowable("Error closing camera", e)
        } finally {
            val cameraDevice: CameraDevice? = this.cameraDevice
            if (cameraDevice != null) {
                cameraDevice.close()
            }
            this.cameraDevice = null
        }
    }

    /**
     * Records the first camera id seen for each of the LENS_FACING values 1 and 0, in
     * frontCameraId and backCameraId; later cameras with the same facing and cameras with no
     * facing are ignored, and ids already set are never overwritten.
     */
    @Throws(CameraAccessException::class)
    fun findCameraIds(cameraManager: CameraManager) {
        val cameraIds: Array<String> = cameraManager.getCameraIdList()
        val idArray: Array<String> = cameraIds
        val count: Int = cameraIds.size
        var index: Int = 0

        while (index < count) {
            val cameraId: String = idArray[index]
            val characteristics: CameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId)
            val facing: Int? = characteristics.get(CameraCharacteristics.LENS_FACING) as Int?
            if (facing != null && facing as Int == 1 && this.frontCameraId == null) {
                this.frontCameraId = cameraId
            } else if(facing != null && facing as Int == 0 && this.backCameraId == null){
                this.backCameraId = cameraId
            }

            ++index
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        QuickCaptureTutorialCameraPreview.logger.debug("onCreate")
        super.onCreate(savedInstanceState)
        val appComponent: AppComponent? = getActionsComponent() as AppComponent?
        if (appComponent != null) {
            // onResume and onPause read this lateinit field, so they need a component to have been
            // returned here.
            this.quickCaptureFeatureManager = (appComponent as AppComponentImpl).quickCaptureFeatureManagerProvider.get() as QuickCaptureFeatureManager
        }

        this.setContentView(2131558431)
        this.textureView = this.findViewById<AutoFitTextureView>(R.id.textureView)
        val view: AutoFitTextureView? = this.textureView
        if (view != null) {
            view.setSurfaceTextureListener(PreviewSurfaceListener(this, this))
        }

        val cameraService: Any? = AppContextHelper.getActionsApplication().getSystemService("camera")
        this.cameraManager = cameraService as? CameraManager
        val sensorService: Any? = AppContextHelper.getActionsApplication().getSystemService("sensor")
        this.sensorManager = sensorService as? SensorManager
        val vibratorService: Any? = AppContextHelper.getActionsApplication().getSystemService("vibrator")
        this.vibrator = vibratorService as? Vibrator
        this.configureStatusBar()
        // Any result other than 0 (PERMISSION_GRANTED) starts the request; code 1234 is the one
        // onRequestPermissionsResult accepts.
        if (AppContextHelper.getActionsApplication().checkSelfPermission("android.permission.CAMERA") != 0) {
            this.permissionRequested = true
            this.requestPermissions(arrayOf("android.permission.CAMERA"), 1234)
        }

        try {
            val manager: CameraManager? = this.cameraManager
            if (manager != null) {
                this.findCameraIds(manager)
                // The preview starts on the front id; if none was found, this stays null.
                this.selectedCameraId = this.frontCameraId
                // Waveform timings alternate off and on, so this is one 400 ms pulse with no
                // delay, and the repeat index -1 plays it only once.
                this.vibrator?.vibrate(VibrationEffect.createWaveform(longArrayOf(0L, 400) as LongArray, -1))
            }
        } catch (e: CameraAccessException) {
            QuickCaptureTutorialCameraPreview.logger.errorWithThrowable("Error getting camera ids", e)
        }

    }

    /**
     * A twist during the tutorial swaps the preview between the front and back cameras.
     */
    fun switchCamera() {
        logger.debug("switchCamera")
        // For example, with front "1" and back "0", "1" becomes "0" and then "1" again; any other
        // current value, including null, moves to frontCameraId.
        selectedCameraId = if (selectedCameraId == frontCameraId) backCameraId else frontCameraId
        vibrator?.vibrate(VibrationEffect.createWaveform(longArrayOf(0L, 400), -1))
        // The current device and session are released before the newly selected id is opened.
        closeCamera()
        openCamera()
    }

    public final override fun onDestroy() {
        super.onDestroy()
        QuickCaptureTutorialCameraPreview.logger.debug("onDestroy")
        this.textureView = null
        this.selectedCameraId = null
    }

    public final override fun onPause() {
        QuickCaptureTutorialCameraPreview.logger.debug("onPause")
        super.onPause()
        sensorManager?.unregisterListener(sensorListener)
        if (this.featureEnabled) {
            this.quickCaptureFeatureManager.enable()
        }

        this.closeCamera()
        // Dismissing here stops the dialog from outliving the paused activity; onResume builds a
        // fresh one.
        dialog?.dismiss()
    }

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1234) {
            // The request is answered, so openCamera may go ahead (or finish without the
            // permission).
            this.permissionRequested = false
            this.openCamera()
        } else {
            QuickCaptureTutorialCameraPreview.logger.debug("Invalid requestCode")
        }

    }

    public final override fun onResume() {
        QuickCaptureTutorialCameraPreview.logger.debug("onResume")
        super.onResume()
        // The state is read before disabling, so onPause can restore exactly what was there.
        this.featureEnabled = quickCaptureFeatureManager.isEnabled()
        if (this.featureEnabled) {
            this.quickCaptureFeatureManager.disable()
        }

        // Registration is skipped when the device has no such sensor or no sensor service was
        // obtained.
        val gravity: Sensor? = DeviceUtils.getSensor(65540)
        val manager: SensorManager? = this.sensorManager
        if (manager != null && gravity != null) {
            manager.registerListener(this.sensorListener, gravity as Sensor, 2)
        }

        val view: TextureView? = this.textureView
        // The camera is opened here only if the TextureView already has a SurfaceTexture.
        if (view != null && view.isAvailable()) {
            this.openCamera()
        }
        // A new dialog is built on every resume; the previous one was dismissed in onPause.
        showCameraTutorialDialog()
    }

    /**
     * Returns without action while a permission request is pending. Otherwise activityOpened is
     * set true only with CAMERA permission, then reset to false if selectedCameraId is null or
     * opening throws CameraAccessException; the activity finishes whenever it ends false,
     * including when permission was denied.
     */
    fun openCamera() {
        if (!permissionRequested) {
            logger.debug("openCamera")
            var activityOpened = false
            if (AppContextHelper.getActionsApplication().checkSelfPermission(
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                activityOpened = true
                // With no TextureView the sizing block is skipped, but the camera is still opened.
                textureView?.let {
                    val width = it.width
                    val height = it.height
                    var largest: Size? = null
                    val cameraManager =
                        AppContextHelper.getActionsApplication()
                            .getSystemService(Context.CAMERA_SERVICE) as CameraManager?
                    try {
                        // Every non-front camera with a stream configuration map rewrites largest
                        // and the view's ratio, so the last such camera in cameraIdList decides
                        // the preview size, whichever id is opened later.
                        for (cameraId in cameraManager!!.cameraIdList) {
                            val characteristics =
                                cameraManager.getCameraCharacteristics(cameraId)
                            val lensFacing =
                                characteristics.get(CameraCharacteristics.LENS_FACING)

                            // Front-facing cameras are not used for the preview
                            if (lensFacing == CameraCharacteristics.LENS_FACING_FRONT) {
                                continue
                            }
                            val map = characteristics.get(
                                CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
                            )
                            if (map == null) {
                                continue
                            }
                            val sizes = map.getOutputSizes(ImageFormat.JPEG).asList()
                            // The largest JPEG output under SizeAreaComparator is passed to
                            // chooseOptimalSize as its last argument.
                            val largestJpeg = Collections.max(sizes, SizeAreaComparator(0))

                            val rotation = windowManager.defaultDisplay.rotation
                            val isPortrait = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!

                            // Swapping is needed when display rotation and sensor orientation
                            // differ by 90 degrees: rotation 0 with sensor 90 gives true, and
                            // rotation 90 with sensor 90 gives false.
                            val swappedDimensions = when (rotation) {
                                Surface.ROTATION_0, Surface.ROTATION_180 -> if (isPortrait == 90 || isPortrait == 270) true else false
                                Surface.ROTATION_90, Surface.ROTATION_270 -> if (isPortrait == 0 || isPortrait == 180) true else false
                                else -> {
                                    AutoFitTextureView.LOG.error(
                                        "Display rotation is invalid: " + rotation
                                    )
                                    false
                                }
                            }

                            val displaySize = Point()
                            windowManager.defaultDisplay.getSize(displaySize)
                            var rotatedPreviewWidth = width
                            var rotatedPreviewHeight = height
                            var maxPreviewWidth = displaySize.x
                            var maxPreviewHeight = displaySize.y

                            // Example: a 1080x2200 view on a 1080x2400 display with swapped
                            // dimensions becomes 2200x1080 against a 2400x1080 maximum, which the
                            // caps below cut to 1920x1080.
                            if (swappedDimensions) {
                                rotatedPreviewWidth = height
                                rotatedPreviewHeight = width
                                maxPreviewWidth = displaySize.y
                                maxPreviewHeight = displaySize.x
                            }

                            if (maxPreviewWidth > 1920) {
                                maxPreviewWidth = 1920
                            }

                            if (maxPreviewHeight > 1080) {
                                maxPreviewHeight = 1080
                            }

                            largest = AutoFitTextureView.chooseOptimalSize(map.getOutputSizes(SurfaceTexture::class.java),
                                rotatedPreviewWidth, rotatedPreviewHeight, maxPreviewWidth, maxPreviewHeight, largestJpeg)

                            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, where the
                            // ratio follows the chosen size as it is; otherwise width and height
                            // are exchanged, so a 1920x1080 choice gives the ratio 1080:1920.
                            if (AppContextHelper.getActionsApplication().resources.configuration.orientation == 2) {
                                largest!!.let { surfaceSize ->
                                    surfaceSize.getWidth().also { width ->
                                        surfaceSize.getHeight().also { height ->
                                            if (width < 0 || height < 0) throw IllegalArgumentException("Size cannot be negative.")

                                            it.ratioWidth = width
                                            it.ratioHeight = height

                                            it.requestLayout()
                                        }
                                    }
                                }
                            } else {
                                largest!!.let { surfaceSize ->
                                    surfaceSize.getHeight().also { width ->
                                        surfaceSize.getWidth().also { height2 ->
                                            if (width < 0 || height2 < 0) throw IllegalArgumentException("Size cannot be negative.")
                                            it.ratioWidth = width
                                            it.ratioHeight = height2
                                            it.requestLayout()
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: NullPointerException) {
                        // This catch also covers the !! uses above, such as a null camera service,
                        // a missing SENSOR_ORIENTATION or no chosen size; largest then keeps
                        // whatever value it had.
                        AutoFitTextureView.LOG.errorWithThrowable("Error accessing camera", e)
                    } catch (e: CameraAccessException) {
                        AutoFitTextureView.LOG.errorWithThrowable("Error accessing camera", e)
                    }
                    // previewSize may be null here, and configureTransform receives it along with
                    // the view's current width and height.
                    previewSize = largest
                    AutoFitTextureView.configureTransform(it.width, it.height, it, previewSize, this)
                }
                val cameraId = selectedCameraId
                if (cameraId != null) {
                    try {
                        // Uses the field set in onCreate, not the local from the sizing block;
                        // device callbacks go to cameraStateCallback on the main thread.
                        cameraManager?.openCamera(
                            cameraId,
                            cameraStateCallback,
                            Handler(Looper.getMainLooper())
                        )
                    } catch (e: CameraAccessException) {
                        logger.errorWithThrowable("Error opening camera", e)
                        activityOpened = false
                    }
                } else {
                    activityOpened = false
                }
                // Logged separately from the branch above, which has already marked the open as
                // failed.
                if (selectedCameraId == null) {
                    logger.error("Cannot open camera: cameraId is null")
                }
            }

            if (!activityOpened) {
                this.finish()
            }
        }
    }

    /**
     * SystemUtils2.isVersion4() picks the layout, and the Lottie animation runs only if the
     * inflated layout has switch_lottie.
     */
    open fun showCameraTutorialDialog() {
        var dialogView: View? = null
        if(SystemUtils2.isVersion4()){
            dialogView = this.layoutInflater.inflate(2131558527, null)
        }
        else {
            dialogView = this.layoutInflater.inflate(2131558526, null)
        }
        val lottie = dialogView?.findViewById<LottieAnimationView>(R.id.switch_lottie)
        if (lottie != null) {
            lottie.setAnimation(2131886154)
            lottie.playAnimation()
        }
        val builder = MaterialAlertDialogBuilder(this)
        builder.setView(dialogView)
        builder.setPositiveButton(2131952367, DialogClickListener(0, this))
        val alertDialog = builder.create()
        // Touches outside cannot dismiss it, but cancelling, such as with back, still reaches
        // DialogCancelListener.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setOnCancelListener(DialogCancelListener(0, this))
        alertDialog.show()
        // Kept so onPause can dismiss it.
        dialog = alertDialog
    }

    companion object {
        @JvmField
        val logger: Logger2;
        init {
            logger = Logger2(QuickCaptureTutorialCameraPreview::class.java, "")
        }
    }
}
