/*
 * Base activity that, on create, records a feature-discovery request from its intent, stores the
 * first-seen language in a class-wide field, and closes itself in desktop mode. On resume it
 * recreates itself if the language changed, passes the intent to FdnExperience, logs the
 * configuration and may show a prompt view. lastLanguage is shared by all instances and is only
 * touched under a lock on the class.
 */
package app.ui2

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.Toast

import app.actions.support.FeatureType

import app.display.applyThemeAndUiVisibility
import app.display.desktopLogger
import app.display.isFeatureEnabled
import app.display.windowLogger

import app.device.Logger2

import app.preferences.PreferenceStore

import com.motorola.actions.R

import discovery.FdnSessionTracker
import discovery.FdnExperience

import androidx.appcompat.app.AppCompatActivity

import motorola.core_services.misc.MotoDesktopManager

public abstract class BaseActionsActivity : AppCompatActivity() {

    /**
     * Filled from the isFromFDN and settings intent extras in both onCreate and onNewIntent.
     */
    @JvmField
    public val fdnState: FdnSessionTracker = FdnSessionTracker()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so whatever it sets is in place before the base class
        // creates the window.
        applyThemeAndUiVisibility()
        super.onCreate(savedInstanceState)
        log.debug("onCreate")
        val genericInfo = this.intent
        if (genericInfo != null && genericInfo.getBooleanExtra("isFromFDN", false)) {
            fdnState.enabled = true
            // A missing settings extra passes 0 to FeatureType.fromValue.
            fdnState.pendingFeature = FeatureType.fromValue(genericInfo.getIntExtra("settings", 0))
        }
        val langKey = synchronized(BaseActionsActivity::class.java) {
            lastLanguage
        }
        // Only the first activity created stores the language. Later ones keep the stored value,
        // so onResume can detect a change.
        if (langKey == null) {
            val currentLanguage = resources.configuration.locales.get(0).language
            synchronized(BaseActionsActivity::class.java) {
                lastLanguage = currentLanguage
            }
        }
        val d = windowManager.defaultDisplay
        // NoClassDefFoundError means MotoDesktopManager is absent, and the activity then treats
        // itself as not in desktop mode.
        val isDesktopMode = try {
            MotoDesktopManager.isDesktopMode(d)
        } catch (e: NoClassDefFoundError) {
            desktopLogger.error("MotoDesktopManager class not found, returning false for isDesktopMode()")
            false
        }
        if (isDesktopMode) {
            Toast.makeText(this, resources.getString(R.string.desktop_activity_toast), 1).show()
            // In desktop mode a long toast (duration 1 is LENGTH_LONG) is shown and the activity
            // closes.
            finish()
        }
    }

    override fun onNewIntent(genericInfo: Intent) {
        super.onNewIntent(genericInfo)
        if (genericInfo != null && genericInfo.getBooleanExtra("isFromFDN", false)) {
            fdnState.enabled = true
            fdnState.pendingFeature = FeatureType.fromValue(genericInfo.getIntExtra("settings", 0))
        }
    }

    override fun onResume() {
        super.onResume()
        log.debug("onResume")
        val newLanguage = resources.configuration.locales.get(0).language
        var lastLang: String?
        synchronized(BaseActionsActivity::class.java) {
            lastLang = lastLanguage
        }
        // Relies on onCreate having stored a language first. The stored value is updated before
        // recreate(), so the rebuilt activity sees no change and does not recreate again.
        if (!lastLang!!.equals(newLanguage)) {
            log.debug("currentLanguageCode = $newLanguage, lastLanguageCode = $lastLang")
            synchronized(BaseActionsActivity::class.java) {
                lastLanguage = newLanguage
            }
            recreate()
        }
        FdnExperience.handleFeatureDiscoveryIntent(this, getIntent())
        val className = javaClass.name
        val config = resources.configuration

        var status = "Invalid"
        when (config.orientation) {
            0 -> status = "Undefined"
            1 -> status = "Portrait"
            2 -> status = "Landscape"
        }

        var uiTheme = "Invalid"
        // 48 is the Configuration night-mode mask: 16 means night mode off, 32 means on, and
        // anything else stays Invalid.
        when (config.uiMode and 48) {
            16 -> uiTheme = "Light"
            32 -> uiTheme = "Dark"
        }

        val language = config.locales.get(0).language

        val logMessage = "Moto Actions activity configuration values : " +
                "Activity = " + className + ", " + "Orientation = " + status + ", " +
                "Font size = " + config.fontScale + ", " +
                "Display size = " + (config.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEVICE_STABLE) + ", " +
                "UI theme = " + uiTheme + ", " +
                "Language = " + language

        windowLogger.debug(logMessage)

        val visibility = findViewById<View>(R.id.moto_actions_disabled_prompt)
        // 0 is View.VISIBLE. The prompt is only ever shown here, never hidden.
        if (isFeatureEnabled() && visibility != null) {
            visibility.visibility = 0
        }
    }

    public final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        PreferenceStore.putBoolean("activity_focus", hasFocus)
    }

    public companion object {
        @JvmField
        public var lastLanguage: String? = null

        @JvmField
        public val log: Logger2 = Logger2(BaseActionsActivity::class.java, "")
    }
}
