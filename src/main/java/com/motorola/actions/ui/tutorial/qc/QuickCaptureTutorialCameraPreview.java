/*
 * Shows a live camera preview for a gesture tutorial. It finds one camera id for each of two
 * lens-facing values, opens the current one onto a TextureView, and swaps to the other whenever a
 * specific sensor reports, vibrating each time. onCreate looks up the services, asks for camera
 * permission and finds the ids. Then onResume, the texture listener or the permission result calls
 * openCamera, and the device arrives in cameraStateCallback.onOpened, which builds the preview
 * session. closeCamera does all teardown. While the activity is resumed, TutorialSettings is held
 * disabled and a one-button dialog with an animation is shown.
 */
package com.motorola.actions.ui.tutorial.qc;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import app.common.core.settings.TutorialSettings;
import app.common.core.sensor.SensorUtils;
import app.common.core.ui.BaseActivity;
import app.common.core.ui.tutorial.camera.CaptureSessionCallback;
import app.device.Logger2;
import app.common.core.util.SensorListener;

import com.airbnb.lottie.LottieAnimationView;
import com.motorola.actions.ActionsApplication;
import com.motorola.actions.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class QuickCaptureTutorialCameraPreview extends BaseActivity {
    public static final Logger2 LOG = new Logger2(QuickCaptureTutorialCameraPreview.class);

    /**
     * Built again on each onResume and dismissed in onPause, so only the dialog of the current
     * resume is held here.
     */
    public AlertDialog dialog;
    /**
     * Both this and cameraDevice are set back to null by closeCamera; cameraDevice is assigned
     * only in onOpened.
     */
    public CameraCaptureSession captureSession;
    public CameraDevice cameraDevice;
    /**
     * Starts as frontCameraId and is toggled by the sensor listener; a null value makes openCamera
     * log an error and return false.
     */
    public String cameraId;

    /**
     * The first ids that findCameraIds finds with LENS_FACING equal to 1 and 0; each stays null if
     * no camera reports that value.
     */
    public String frontCameraId, backCameraId;
    // Whether the setting was enabled before the tutorial and must be restored on pause
    public boolean restoreSetting;

    public CameraManager cameraManager;
    public SensorManager sensorManager;
    public Vibrator vibrator;
    public AutoFitTextureView previewView;
    /**
     * Set by openCamera from the view's current width and height, then read by onOpened for the
     * buffer size and by the size-change transform.
     */
    public Size previewSize;

    /**
     * Registered in onResume and unregistered in onPause, so switching only happens while the
     * activity is in the foreground.
     */
    public final SensorListener sensorListener = new SensorListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event == null) {
                Intrinsics.throwParameterIsNullException("event");
                throw null;
            }
            Sensor sensor = event.sensor;
            Intrinsics.checkExpressionValueIsNotNull(sensor, "event.sensor");
            // Device-specific gesture sensor: switch between the two cameras
            if (sensor.getType() == 65540 && ActionsApplication.Companion.getContext().checkSelfPermission("android.permission.CAMERA") == 0) {
                // The old session and device are released before the id flips and the new device
                // is requested.
                closeCamera();
                // A cameraId equal to frontCameraId becomes backCameraId; any other value,
                // including null, becomes frontCameraId.
                cameraId = Intrinsics.areEqual(cameraId, frontCameraId) ? backCameraId : frontCameraId;
                openCamera();
                vibrate(200);
            }
        }
    };

    public final CameraDevice.StateCallback cameraStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            if (camera == null) {
                Intrinsics.throwParameterIsNullException("camera");
                throw null;
            }
            LOG.log("onOpened()");
            // Releases any session and device still held from an earlier open, such as one made
            // just before a switch; the new device is stored only afterwards, so it is not closed
            // here.
            closeCamera();
            cameraDevice = camera;
            try {
                TextureView textureView = previewView;
                SurfaceTexture surfaceTexture = textureView != null ? textureView.getSurfaceTexture() : null;
                // Without a surface texture the device stays open but no session is created.
                if (surfaceTexture != null) {
                    Size size = previewSize;
                    if (size != null) {
                        // Makes the camera produce frames at the chosen preview size; with no
                        // previewSize the texture keeps its default buffer size.
                        surfaceTexture.setDefaultBufferSize(size.getWidth(), previewSize.getHeight());
                    }
                    Surface surface = new Surface(surfaceTexture);
                    CameraDevice openedDevice = cameraDevice;
                    // Template 1 is CameraDevice.TEMPLATE_PREVIEW. The builder is null only when
                    // no device is held, and CaptureSessionCallback then receives null.
                    CaptureRequest.Builder captureRequestBuilder = openedDevice != null ? openedDevice.createCaptureRequest(1) : null;
                    if (captureRequestBuilder != null) {
                        captureRequestBuilder.addTarget(surface);
                    }
                    // The same Surface is both the request target and the session's only output.
                    ArrayList<Surface> surfaces = new ArrayList<>();
                    surfaces.add(surface);
                    CameraDevice cameraDevice2 = cameraDevice;
                    if (cameraDevice2 != null) {
                        cameraDevice2.createCaptureSession(surfaces, new CaptureSessionCallback(QuickCaptureTutorialCameraPreview.this, captureRequestBuilder), null);
                    }
                }
            } catch (CameraAccessException ex) {
                Log.e(LOG.tag, "Camera exception", ex);
            }
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            if (camera == null) {
                Intrinsics.throwParameterIsNullException("camera");
                throw null;
            }
            // Only logs; the device is released later, through closeCamera.
            LOG.log("onDisconnected()");
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            if (camera == null) {
                Intrinsics.throwParameterIsNullException("camera");
                throw null;
            } else {
                Logger2 logger = LOG;
                Log.e(logger.tag, "onError(), error = " + error);
            }
        }
    };

    public final class TextureListener implements TextureView.SurfaceTextureListener {
        public final Activity activity;

        public TextureListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            if (texture == null) {
                Intrinsics.throwParameterIsNullException("texture");
                throw null;
            }
            // Opens the camera once the view's surface exists, for when onResume ran before the
            // texture was available.
            QuickCaptureTutorialCameraPreview.this.openCamera();
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            if (texture != null) {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }
            Intrinsics.throwParameterIsNullException("texture");
            throw null;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            if (texture == null) {
                Intrinsics.throwParameterIsNullException("texture");
                throw null;
            }
            QuickCaptureTutorialCameraPreview quickCaptureTutorialCameraPreview = QuickCaptureTutorialCameraPreview.this;
            // Reapplies the transform for the new view size with the previewSize from the last
            // openCamera.
            AutoFitTextureView.configureTransform(width, height, quickCaptureTutorialCameraPreview.previewView, quickCaptureTutorialCameraPreview.previewSize, this.activity);
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            if (texture == null) {
                Intrinsics.throwParameterIsNullException("texture");
                throw null;
            }
        }
    }

    /**
     * Stops repeating requests before closing the session. The finally block releases the device
     * even when stopRepeating or close throws, for example on a session that is already closed.
     */
    public final void closeCamera() {
        try {
            if (this.captureSession != null) {
                captureSession.stopRepeating();
                captureSession.close();
            }
            this.captureSession = null;
        } catch (CameraAccessException ex) {
            Log.e(LOG.tag, "Error closing camera", ex);
        } catch (IllegalStateException ex) {
            Log.e(LOG.tag, "Error closing camera", ex);
        } finally {
            if (this.cameraDevice != null) {
                this.cameraDevice.close();
            }
            this.cameraDevice = null;
        }
    }

    /**
     * Keeps only the first id for each facing value. With ids "0" (facing 1), "1" (facing 0) and
     * "2" (facing 0), frontCameraId is "0" and backCameraId is "1". Ids with other or missing
     * facing values are ignored, and ids found earlier are never replaced.
     */
    public final void findCameraIds(CameraManager cameraManager) throws CameraAccessException {
        String[] cameraIds = cameraManager.getCameraIdList();
        int length = cameraIds.length;
        int i = 0;
        while (i < length) {
            String id = cameraIds[i];
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
            Intrinsics.checkExpressionValueIsNotNull(characteristics, "cameraManager.getCameraCharacteristics(cameraId)");
            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
            if (facing != null && facing.intValue() == 1 && this.frontCameraId == null) {
                this.frontCameraId = id;
            } else if (facing != null && facing.intValue() == 0 && this.backCameraId == null) {
                this.backCameraId = id;
            }
            i++;
        }
    }

    /**
     * Returns false without a granted camera permission (0 is PERMISSION_GRANTED) or with a null
     * cameraId. Otherwise true means only that no CameraAccessException was thrown; the device
     * itself arrives later in cameraStateCallback.onOpened.
     */
    public final boolean openCamera() {
        if (ActionsApplication.Companion.getContext().checkSelfPermission("android.permission.CAMERA") == 0) {
            AutoFitTextureView textureView = this.previewView;
            if (textureView != null) {
                // Size and transform are recomputed on each open, so a switch to a camera with
                // different outputs gets its own preview size.
                this.previewSize = AutoFitTextureView.setUpCameraOutputs(textureView.getWidth(), textureView.getHeight(), textureView, this);
                AutoFitTextureView.configureTransform(textureView.getWidth(), textureView.getHeight(), textureView, this.previewSize, this);
            }
            boolean cameraOpened = false;
            if (this.cameraId != null) {
                try {
                    CameraManager cameraManager = this.cameraManager;
                    if (cameraManager != null) {
                        // new Handler() delivers the state callbacks on the looper of the calling
                        // thread.
                        cameraManager.openCamera(this.cameraId, this.cameraStateCallback, new Handler());
                    }
                    cameraOpened = true;
                } catch (CameraAccessException ex) {
                    Log.e(LOG.tag, "Error opening camera", ex);
                }
            }
            if (this.cameraId == null) {
                Log.e(LOG.tag, "Cannot open camera: cameraId is null");
            }
            return cameraOpened;
        }
        return false;
    }

    public final void vibrate(int timeMillis) {
        Vibrator vibrator = this.vibrator;
        if (vibrator != null) {
            // The waveform {0, timeMillis} starts at once and vibrates for timeMillis; a repeat
            // index of -1 plays it once.
            vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0, timeMillis}, -1));
        }
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_camera_preview_quick_capture);
        View findViewById = findViewById(R.id.surface_view_preview);
        this.previewView = (AutoFitTextureView) findViewById;
        TextureView.SurfaceTextureListener textureListener = new TextureListener(this);
        if (this.previewView != null) {
            this.previewView.setSurfaceTextureListener(textureListener);
        }
        // Each service field is null when the lookup doesn't return the expected type, and every
        // later use checks for null.
        Object systemService = getSystemService("camera");
        boolean z = systemService instanceof CameraManager;
        if (!z) {
            systemService = null;
        }
        this.cameraManager = (CameraManager) systemService;
        Object systemService2 = getSystemService("sensor");
        if (!(systemService2 instanceof SensorManager)) {
            systemService2 = null;
        }
        this.sensorManager = (SensorManager) systemService2;
        systemService2 = ActionsApplication.Companion.getContext().getSystemService("vibrator");
        if (!(systemService2 instanceof Vibrator)) {
            systemService2 = null;
        }
        this.vibrator = (Vibrator) systemService2;
        if (ActionsApplication.Companion.getContext().checkSelfPermission("android.permission.CAMERA") != 0) {
            // The answer arrives in onRequestPermissionsResult under the same request code, 1234.
            requestPermissions(new String[]{"android.permission.CAMERA"}, 1234);
        }
        try {
            CameraManager cameraManager = this.cameraManager;
            if (cameraManager != null) {
                findCameraIds(cameraManager);
                // The preview starts on frontCameraId, and a 400 ms pulse plays when the ids were
                // found, twice the length of the switch pulse.
                this.cameraId = this.frontCameraId;
                vibrate(400);
            }
        } catch (CameraAccessException ex) {
            Log.e(LOG.tag, "Error getting camera ids", ex);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Turns the setting back on only if onResume found it enabled and turned it off.
        if (this.restoreSetting) {
            TutorialSettings.setEnabled(true);
        }
        // Releases the camera on every pause so the next onResume or surface callback can open it
        // again.
        closeCamera();
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        SensorManager sensorManager = this.sensorManager;
        if (sensorManager != null) {
            sensorManager.unregisterListener(this.sensorListener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions == null) {
            Intrinsics.throwParameterIsNullException("permissions");
            throw null;
        } else if (grantResults == null) {
            Intrinsics.throwParameterIsNullException("grantResults");
            throw null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Only this activity's request code is handled; any other is only logged.
            if (requestCode != 1234) {
                LOG.log("Invalid requestCode");
            } else if (!openCamera()) {
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The previous state is recorded before turning the setting off, so onPause restores
        // exactly what was there.
        this.restoreSetting = TutorialSettings.isEnabled();
        if (this.restoreSetting) {
            TutorialSettings.setEnabled(false);
        }
        // SensorUtils returns null when the device lacks this sensor type; then no listener is
        // registered and cameras are never switched.
        Sensor sensor = SensorUtils.getSensor(65540);
        SensorManager sensorManager = this.sensorManager;
        if (sensorManager != null && sensor != null) {
            sensorManager.registerListener(this.sensorListener, sensor, 2);
        }
        TextureView textureView = this.previewView;
        // When the surface survived the pause, no availability callback follows, so the camera is
        // opened here.
        if (textureView != null && textureView.isAvailable()) {
            openCamera();
        }
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_camera_preview_quick_capture, null);
        Intrinsics.checkExpressionValueIsNotNull(dialogView, "layoutInflater.inflate(\n\u2026view_quick_capture, null)");
        View findViewById = dialogView.findViewById(R.id.lottie_animation);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "dialogView.findViewById(\u2026   R.id.lottie_animation)");
        LottieAnimationView avAnimation = (LottieAnimationView) findViewById;
        avAnimation.setAnimation(R.raw.quick_capture_camera_switch);
        avAnimation.g();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertController.AlertParams params = builder.a;
        params.u = dialogView;
        params.t = 0;
        params.v = false;
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // -1 is Activity.RESULT_OK.
                setResult(-1);
                finish();
            }
        };
        builder.a.i = builder.a.a.getText(R.string.quick_capture_tutorial_preview_dialog_button);
        builder.a.j = onClickListener;
        AlertDialog dialog = builder.a();
        // Touches outside don't cancel; any other cancel finishes without setting a result, so the
        // caller gets the default canceled result.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
            }
        });
        dialog.show();
        // Kept so onPause can dismiss it.
        this.dialog = dialog;
    }
}
