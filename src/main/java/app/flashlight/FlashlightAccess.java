/*
 * Chooses and builds the object that turns the torch on and off, and holds the checks and
 * broadcasts that both backends share. create() picks a backend code from a test preference, or
 * else by probing CameraManager.setTorchMode once, and returns the passed instance when its class
 * already matches that code. setTorch() here runs prepare(), checks that a CameraManager is set,
 * broadcasts the foreground state and updates BelneTraManager. Both subclasses call it first,
 * touch the torch only when it returns true, and then call onTorchModeChanged().
 */
package app.flashlight;

import logging.LogFormatter;

import animation.IntArrays;

import app.actions.listeners.BelneTraManager;

import app.device.Logger2;

import app.valvitia.SharedHelpers;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import app.preferences.PreferenceStore;

import app.features.FeatureKey;

import tutorial.belnetra.CameraUnavailableException;
import tutorial.belnetra.BelneTraBroadcaster;
import tutorial.belnetra.BelneTraTutorial;
import tutorial.belnetra.UnsupportedAlgorithmException;

public abstract class FlashlightAccess {
    public static final Logger2 LOG = new Logger2(FlashlightAccess.class, FeatureKey.FLASH_ON_CHOP.logTag);
    /**
     * create() sets the camera id and manager right after construction; setTorch treats a null
     * manager as an unavailable camera.
     */
    public String cameraId;
    public CameraManager cameraManager;

    // Algorithm codes: 1 = not chosen yet, 2 = CameraManager, 3 = FlashlightController.
    public static FlashlightAccess create(
            CameraManager cameraManager,
            String id,
            boolean enabled,
            FlashlightAccess flashlightAccess)
            throws UnsupportedAlgorithmException {
        int algorithm = 1;
        // A test preference can force the backend and skip the probe below. Any value other than
        // the two known names is logged and deleted, which leaves the code at 1 so the probe still
        // runs.
        if (PreferenceStore.getBoolean(
                "com.motorola.actions_preferences", "TEST_USE_FOC_ALGO")) {
            BelneTraTutorial.belneTraTutorialLogger.debug(
                    "Shared preference has KEY_TEST_USE_ONLY_FOC_ALGO. Remove if it is not for"
                            + " testing!");
            String string =
                    PreferenceStore.getString(
                            "com.motorola.actions_preferences", "TEST_USE_FOC_ALGO", "UNKNOWN");
            if (string.equals("FLASHLIGHTCONTROLLER")) {
                BelneTraTutorial.belneTraTutorialLogger.debug(
                        "Test algorithm selected: FlashlightController");
                algorithm = 3;
            } else if (string.equals("CAMERA_MANAGER")) {
                BelneTraTutorial.belneTraTutorialLogger.debug(
                        "Test algorithm selected: CameraManager");
                algorithm = 2;
            } else {
                BelneTraTutorial.belneTraTutorialLogger.debug(
                        "Invalid value of KEY_TEST_USE_ONLY_FOC_ALGO. It will be removed from"
                                + " SharedPreferences");
                PreferenceStore.remove("TEST_USE_FOC_ALGO");
            }
        }
        // After this block the code is always 2 or 3. A successful probe means CameraManager
        // works; a CameraAccessException falls back to the controller.
        if (algorithm == 1) {
            try {
                // The probe is a real call, so it already switches the torch to the requested
                // state.
                cameraManager.setTorchMode(id, enabled);
                algorithm = 2;
            } catch (CameraAccessException e) {
                BelneTraTutorial.belneTraTutorialLogger.error(
                        "setTorchMode fails in the first time. Uses now FlashlightController."
                                + " Reason: "
                                + e.getReason());
                algorithm = 3;
            }
        }
        LOG.debug(
                "FlashlightAccess create - algoUsedInFOC = "
                        + LogFormatter.describe(algorithm));
        // && binds tighter than ||, so the old instance is reused when its class matches the
        // chosen code. A null or mismatched instance falls through to a new one, and a reused
        // object keeps the manager and id it already holds.
        if ((flashlightAccess instanceof FlashlightControllerAccess) && algorithm == 3
                || (flashlightAccess instanceof CameraManagerFlashlightAccess) && algorithm == 2) {
            LOG.debug(
                    "FlashlightAccess create - use same instance, algorithm not changed: "
                            + LogFormatter.describe(algorithm));
            return flashlightAccess;
        }
        // Code 1 never reaches this point. Ordinal 1 builds a CameraManager-backed access, ordinal
        // 2 builds a controller-backed one, and any other ordinal throws
        // UnsupportedAlgorithmException.
        int ordinal = IntArrays.ordinal(algorithm);
        if (ordinal == 1) {
            FlashlightAccess flashlightAccess2 = new CameraManagerFlashlightAccess();
            flashlightAccess2.cameraManager = cameraManager;
            flashlightAccess2.cameraId = id;
            flashlightAccess = flashlightAccess2;
        } else {
            if (ordinal != 2) {
                throw new UnsupportedAlgorithmException();
            }
            FlashlightAccess flashlightControllerAccess = new FlashlightControllerAccess();
            flashlightControllerAccess.cameraManager = cameraManager;
            flashlightControllerAccess.cameraId = id;
            flashlightAccess = flashlightControllerAccess;
        }
        LOG.debug(
                "FlashlightAccess create - algorithm: " + LogFormatter.describe(algorithm));
        return flashlightAccess;
    }

    /**
     * Only a switch to off sends a broadcast here, carrying false; setTorch has already sent the
     * broadcast for on before the hardware call.
     */
    public final void onTorchModeChanged(boolean enabled) {
        LOG.debug(
                "Set Torch mode : "
                        + this.cameraId
                        + ", onChanged enabled : "
                        + enabled);
        if (enabled) {
            return;
        }
        BelneTraBroadcaster.sendBelneTraForegroundBroadcast(enabled);
    }

    /**
     * Hook that runs at the start of every setTorch call, before the null check. It is empty here
     * and is overridden by the controller backend to build its state lazily.
     */
    public void prepare() {}

    public boolean setTorch(long time, boolean enabled) {
        Logger2 logger = LOG;
        boolean success = true;
        prepare();
        try {
            // A null manager is turned into CameraUnavailableException so that it takes the same
            // failure path as an IllegalArgumentException.
            if (this.cameraManager == null) {
                logger.debug("mCameraManager is null");
                throw new CameraUnavailableException();
            }
            // The foreground broadcast goes out only when enabling, and before BelneTraManager is
            // told.
            if (enabled) {
                BelneTraBroadcaster.sendBelneTraForegroundBroadcast(true);
            }
            BelneTraManager.setFlashlightOn(enabled);
        } catch (IllegalArgumentException | CameraUnavailableException e) {
            BelneTraBroadcaster.sendBelneTraForegroundBroadcast(false);
            logger.error("Camera API Exception of "
                            + e.getClass().getName()
                            + " : "
                            + e.getMessage());
            success = false;
        }
        // The outcome is logged on both paths before returning.
        SharedHelpers.reportAudioAndRingingState(
                "setTorch to: ", enabled, ", isSetTorchSuccess: ", success, logger);
        return success;
    }
}
