/*
 * Mirrors a vendor secure setting that holds the quick capture default camera into the local
 * preference store. Registration happens once in onFirstRegistered, guarded by the registered
 * flag. After that, each change notification rereads the vendor value and stores it under
 * LOCAL_DEFAULT_CAMERA.
 */
package app.log.settings

import android.content.Context
import android.net.Uri
import app.broadcast.ObserverBase
import app.device.Logger2
import common.MotorolaSettingsManager
import app.features.FeatureKey
import app.preferences.PreferenceStore

class DefaultCameraObserver(
    private val context: Context
) : ObserverBase() {

    /**
     * Once set it stays true, because nothing here unregisters, so later onFirstRegistered calls
     * only log.
     */
    private var registered = false

    override fun onFirstRegistered() {
        if (!registered) {
            val uri =  Uri.parse("content://com.motorola.android.providers.settings/secure/quick_capture_default_camera")
            if (uri != null) {
                context.contentResolver.registerContentObserver(uri, false, this)
                registered = true
                LOG.debug("RegisterObserver - Success - ${LOCAL_TAG} registered.")
            } else LOG.debug("RegisterObserver - $LOCAL_TAG - Failed - URI is null.")
        } else {
            LOG.debug("RegisterObserver - Skipped - Observer already registered.")
        }
    }

    override fun onChange(selfChange: Boolean) {
        LOG.debug("ConfigurationChange - Detected - Notifying listeners.")
        listeners.forEach {
            // The body runs once per listener and never uses the listener, so with no listeners
            // nothing is stored. Values 0 and 1 are kept and any other value is stored as 2; a
            // vendor value of 5 becomes 2.
            when (MotorolaSettingsManager.getQuickCaptureDefaultCamera()) {
                0 -> PreferenceStore.putInt(0, QuickCaptureUtils.LOCAL_DEFAULT_CAMERA)
                1 -> PreferenceStore.putInt(1, QuickCaptureUtils.LOCAL_DEFAULT_CAMERA)
                else -> PreferenceStore.putInt(2, QuickCaptureUtils.LOCAL_DEFAULT_CAMERA)
            }
        }
    }

    companion object {
        private const val LOCAL_TAG = "QuickCaptureConfigurationObserver"
        private val LOG = Logger2(DefaultCameraObserver::class.java, FeatureKey.QUICK_CAPTURE.logTag)
    }

}
