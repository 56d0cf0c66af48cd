/*
 * Sets up, inside Robolectric, the package an AI service client looks for: a package with the
 * given version name, a service component bound for each listed action, and a model status
 * provider under the package's provider authority. install can be called again within one test to
 * change the version. reset clears the static stores and answer objects that live for the whole
 * process, so tests call it after each run. idle runs the main-looper tasks that carry the
 * service's replies.
 */
package com.motorola.aiservices.sdk

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.core.content.FileProvider
import com.motorola.aiservices.standin.AiServiceStandIn
import com.motorola.aiservices.standin.AppUsageAnswers
import com.motorola.aiservices.standin.TranscriptionAnswers
import com.motorola.aiservices.standin.ModelAnswers
import com.motorola.aiservices.standin.ModelStatusProvider
import com.motorola.aiservices.standin.ModelStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Installs the AI service stand-in as the app's package, its services for [actions] and its provider. */
object AiServiceInstall {
    private const val PKG = "com.motorola.aiservices"

    fun install(version: String, vararg actions: String) {
        val app = RuntimeEnvironment.getApplication()
        val pm = shadowOf(app.packageManager)
        // Installing again replaces the earlier PackageInfo, which is how a test switches
        // versions.
        pm.installPackage(PackageInfo().apply {
            packageName = PKG
            versionName = version
            applicationInfo = ApplicationInfo().apply { packageName = PKG }
        })
        val component = ComponentName(PKG, AiServiceStandIn::class.java.name)
        pm.addServiceIfNotPresent(component)
        // Each call creates a new service instance, so binders handed out by an earlier install
        // belong to the old one.
        val service = Robolectric.setupService(AiServiceStandIn::class.java)
        for (action in actions) {
            pm.addIntentFilterForService(component, IntentFilter(action))
            val intent = Intent(action).setPackage(PKG)
            // A bindService call with an intent of this action and this package receives the
            // binder from this service's onBind.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, service.onBind(intent))
            ModelStore.status[ModelStore.modelOf(action)] = ModelStore.AVAILABLE
            ModelStore.version[ModelStore.modelOf(action)] = "2.0"
        }
        Robolectric.setupContentProvider(ModelStatusProvider::class.java, "$PKG.provider")
        // FileProvider keeps the roots it first resolved for the whole process; each test's app has its own files.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    fun reset() {
        ModelStore.status.clear()
        ModelStore.version.clear()
        AiServiceStandIn.Charging.reset()
        ModelAnswers.Brightness.reset()
        ModelAnswers.Activity.reset()
        ModelAnswers.Speech.reset()
        AppUsageAnswers.reset()
        TranscriptionAnswers.reset()
        ModelAnswers.Phishing.reset()
        ModelAnswers.AppUse.reset()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
