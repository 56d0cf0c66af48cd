/*
 * Holds the camera state shared by the face-detection pieces: the camera manager, device, capture
 * session, image reader, handlers and the latest converted frame bytes. The constructor builds the
 * capture callback, the frame listener and a CameraStateCallback, all bound to this instance. It
 * then starts a background HandlerThread and posts a StatsKey task to it. FrameConverter writes
 * yuvData, while FaceDetectCallback reads yuvData and firstDetectionTime. stopDetectionInternal
 * releases the session, then the device, then the reader, and resets the timing so a later run
 * starts a fresh window. A static check decides from the hardware name and board platform whether
 * YUV frames are required.
 */
package app.attentive.camera;

import app.actions.listeners.CameraStateCallback;
import app.actions.support.AppContextHelper;
import app.attentive.TalriZaTag;
import app.attentive.DetectionState;
import app.device.DeviceProperties;
import app.device.Logger2;
import app.features.FeatureKey;
import logging.LogFormatter;
import app.searchindex.SystemPropertiesReader;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Locale;

/**
 * Core class that handles face detection operations.
 */
public final class FaceDetector {

    public static final Logger2 LOG = new Logger2(FaceDetector.class,
            FeatureKey.ATTENTIVE_DISPLAY.logTag);
    public static final String TAG = "AD.".concat(TalriZaTag.class.getSimpleName());
    public String cameraId;
    /**
     * Wall-clock milliseconds from System.currentTimeMillis; 0 means unset, which
     * FaceDetectCallback tests before stamping it.
     */
    public long firstDetectionTime;
    public final Handler mainHandler;
    public HandlerThread handlerThread;
    public boolean stopped = false;
    public DetectionState detectionState;
    public CameraManager cameraManager;
    public final FaceDetectCallback faceCallback;
    public Handler backgroundHandler;
    public final CameraStateCallback timeoutRunnable;
    public ImageReader imageReader;
    public final FrameConverter imageListener;
    public CameraDevice cameraDevice;
    public CaptureRequest.Builder requestBuilder;
    public CameraCaptureSession captureSession;
    /**
     * Latest frame as JPEG bytes, written by FrameConverter. It is null until the first frame
     * arrives, or after a frame in an unhandled format, and FaceDetectCallback ignores results
     * while it is null.
     */
    public byte[] yuvData;

    /**
     * Returns true when the hardware name is exynos9610, or when it starts with "mt", or, failing
     * both, when ro.board.platform in lower case is trinket. Each later test runs only if the
     * earlier ones gave false.
     */
    public static boolean isYuvFormatRequired() {
        HashSet<String> yuvChipsets = new HashSet<>();
        boolean result;
        yuvChipsets.add("exynos9610");

        if (yuvChipsets.contains(DeviceProperties.getHardwareName())) {
            result = true;
        } else {
            boolean yuvRequired;

            // Any hardware name beginning with "mt" counts as a YUV chipset; this partial result
            // is logged before the platform fallback is tried.
            if (DeviceProperties.getHardwareName().startsWith("mt")) {
                yuvRequired = true;
            } else {
                yuvRequired = false;
            }

            String mtkMessage = "MTK chipset that requires YUV : ";
            DeviceProperties.logger.debug(LogFormatter.formatBoolean(mtkMessage, yuvRequired));

            if (!yuvRequired) {
                HashSet<String> yuvPlatforms = new HashSet<>();
                yuvPlatforms.add("trinket");
                String platform = SystemPropertiesReader.getSystemProperty("ro.board.platform");

                // A missing property stays null, and the set does not contain null, so the result
                // is false.
                if (platform != null) {
                    platform = platform.toLowerCase(Locale.getDefault());
                }

                LOG.debug("ro.board.platform = " + platform);

                if (yuvPlatforms.contains(platform)) {
                    yuvRequired = true;
                } else {
                    yuvRequired = false;
                }
            }

            result = yuvRequired;
        }

        LogFormatter.logBoolean("isYuvFormatRequired = ", result, LOG);
        return result;
    }

    public FaceDetector() {
        timeoutRunnable = new CameraStateCallback(2, this);
        faceCallback = new FaceDetectCallback(this);
        imageListener = new FrameConverter(this);
        firstDetectionTime = 0;
        this.cameraManager = (CameraManager) AppContextHelper.getAppContext().getSystemService("camera");
        this.mainHandler = new Handler(Looper.getMainLooper());

        // In a fresh instance backgroundHandler is always null at this point, so a HandlerThread
        // is always started here. Its looper must be running before the post below can be queued
        // on it.
        if (backgroundHandler == null || backgroundHandler.getLooper() == null) {
            this.handlerThread = new HandlerThread(TAG, 10);
            this.handlerThread.start();
            this.backgroundHandler = new Handler(handlerThread.getLooper());
        }

        LOG.debug("CameraSetup - Initializing - Starting camera setup.");

        // The StatsKey task runs on the background thread, not on the thread that constructed the
        // detector.
        backgroundHandler.post(new StatsKey(this, 1));
    }

    /**
     * Sets stopped first, then releases the session, device and reader. Each is released only if
     * present and then nulled, so a repeated call skips what is already gone.
     */
    public final void stopDetectionInternal() {
        LOG.debug("DetectionInternalStop - Initiating - Preparing to shut down detection components.");
        this.stopped = true;

        if (captureSession != null) {
            try {
                // Detach capture callbacks and stop repeating requests
                LOG.debug("stopDetection() - mCaptureSession.close()");
                // Repeating requests are stopped and in-flight captures aborted before close. If
                // any of these calls throws, the exception is logged and captureSession stays set,
                // but the device and reader below are still closed.
                captureSession.stopRepeating();
                captureSession.abortCaptures();
                captureSession.close();
                captureSession = null;
            } catch (CameraAccessException | IllegalStateException exception) {
                Log.w(LOG.resolveTag(), LOG.format("Error closing capture session"), exception);
            }


        }

        if (cameraDevice != null) {
            LOG.debug("DetectionInternalStop - CameraDevice - Closed successfully.");
            cameraDevice.close();
            cameraDevice = null;
        }

        if (imageReader != null) {
            LOG.debug("DetectionInternalStop - ImageReader - Closed successfully.");
            imageReader.close();
            imageReader = null;
        }

        cameraManager = null;
        // Resetting to 0 makes the next FaceDetectCallback completion stamp a new start time.
        firstDetectionTime = 0;
        LOG.debug("DetectionInternalStop - Completed - All detection components shut down.");
    }
}
