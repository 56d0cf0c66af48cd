package app.mode

import android.util.Log
import androidx.window.extensions.WindowExtensionsProvider

object ExtensionsVersion {
    val tag: String? = ExtensionsVersion::class.simpleName

    fun getVendorApiLevel(): Int {
        var version = 0
        try {
            version = WindowExtensionsProvider.getWindowExtensions().vendorApiLevel
        } catch (e: NoClassDefFoundError) {
            // Failures are logged only when the default mode is LOG.
            if (ModeDefaults.getDefaultMode() == SplitType.LOG) {
               Log.d(tag, "Embedding extension version not found")
            }
        } catch (e: UnsupportedOperationException) {
           if (ModeDefaults.getDefaultMode() ==  SplitType.LOG) {
             Log.d(tag, "Stub Extension")
           }
        }
        return version
    }

}
