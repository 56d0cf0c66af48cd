package app.devicestate

import android.app.admin.DevicePolicyManager
import android.content.Context
import android.os.Build
import app.actions.support.AppContextHelper
import face.FaceManagerHolder

/**
 * Device-state checks that the features share: the Android version, the device policy on face
 * unlock (lift to unlock), and whether face unlock is supported and already enrolled.
 */
object DeviceStateUtil {
    @JvmStatic
    fun isAndroidSOrGreater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    /** From Android S on, flip to DND runs through its own zen rule rather than the global zen mode. */
    @JvmStatic
    fun isInSpecialState(): Boolean = isAndroidSOrGreater()

    /** A device admin has turned off face unlock on the keyguard. */
    @JvmStatic
    fun isDisabledByPolicy(): Boolean {
        val dpm = AppContextHelper.getAppContext()
            .getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager? ?: return false
        return dpm.getKeyguardDisabledFeatures(null) and DevicePolicyManager.KEYGUARD_DISABLE_FACE != 0
    }

    @JvmStatic
    fun isRestricted(): Boolean = isDisabledByPolicy()

    @JvmStatic
    fun isMiteTiaRestricted(): Boolean = isDisabledByPolicy()

    @JvmStatic
    fun isDeviceStateRestricted(): Boolean = isDisabledByPolicy()

    /** The face-setup dialog is not needed once a face is enrolled. */
    @JvmStatic
    fun isFaceDialogSuppressed(): Boolean = try {
        FaceManagerHolder.faceManager.value?.hasEnrolledTemplatesWrap() ?: false
    } catch (e: SecurityException) {
        false
    }

    /** The device has the system face unlock, which needs no camera permission of this app. */
    @JvmStatic
    fun isSupported(): Boolean =
        AppContextHelper.getAppContext().packageManager.hasSystemFeature("com.motorola.faceunlock")
}
