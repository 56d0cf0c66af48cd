/*
 * Static helpers that fragments call to reach app-wide objects and to act on their host activity.
 * Methods that take a fragment work through its activity and do nothing when that activity is
 * null. getActionCorePackage caches a system property in isPartnerProduct, so the reflective
 * lookup is skipped once the field holds a value.
 */
package common

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment as q_2
import android.app.Activity
import android.util.Log
import app.actions.support.AppContextHelper
import app.settings.MotoSecureSettings
import di.ComponentBase as ComponentHolder
import com.motorola.actions.core.ActionsApplication

abstract class UiUtils {
    companion object {
        // cached result of the system property lookup
        var isPartnerProduct: Boolean? = null
        @JvmStatic
        fun getApplicationComponent(fragment: q_2): ComponentHolder? {
            // The component comes from the application context, not from the fragment, and is null
            // when the application is not an ActionsApplication.
            val applicationContext = AppContextHelper.getContext().applicationContext
            val application = applicationContext as? ActionsApplication
            return application?.component
        }
        @JvmStatic
        fun setSystemBarsColor(color: Int, fragment: q_2) {
            val context: Activity? = fragment.activity
            context?.let {
                // The resource id is resolved to a color value for the bars, while the window
                // background takes the resource id directly.
                val statusBarColor: Int = ContextCompat.getColor(it, color)
                it.getWindow().setBackgroundDrawableResource(color)
                it.getWindow().setStatusBarColor(statusBarColor)
                it.getWindow().setNavigationBarColor(statusBarColor)
            }
        }
        @JvmStatic
        fun finishActivity(fragment: q_2) {
            fragment.activity?.finish()
        }

        // core: closing a tutorial or capture page closes its activity.
        @JvmStatic
        fun closeFragment(fragment: q_2) = finishActivity(fragment)
        @JvmStatic
        fun getSharedInstance(): MotoSecureSettings {
            val value: MotoSecureSettings
            synchronized(UiUtils::class.java) {
                // Reads the lazily created shared settings while holding the UiUtils class lock.
                value = MotoSecureSettings.settingsLazy.value as MotoSecureSettings
            }
            return value
        }
        // package of the action core service, depending on the product flag
        @JvmStatic
        fun getActionCorePackage(): String {
            if (isPartnerProduct == null) {
                try {
                    // Calls the static SystemProperties.getBoolean through reflection with a null
                    // receiver, falling back to false when the property is unset.
                    isPartnerProduct = Class.forName("android.os.SystemProperties")
                        .getMethod("getBoolean", String::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(null, "ro.product.is_fcnt", false) as Boolean?
                } catch (e: Exception) {
                    // Caching false on any failure means the lookup is not retried.
                    isPartnerProduct = false
                    Log.e("SdkUtils", "not partner product:$e")
                }
            }
            // Comparing against true makes a null cache count as false.
            return if (true == isPartnerProduct) "com.fcnt.actioncore" else "com.motorola.actioncore"
        }
    }
}
