/*
 * Activity helpers that fetch the app's dependency component, report whether the activity is
 * embedded, and choose a theme and system-bar flags from the checks in SystemUtils2.
 */
@file:JvmName("ActivityExtensionsKt")

package app.display

import android.app.Activity
import android.view.View
import android.view.Window
import app.device.Logger2
import app.device.SystemUtils2
import di.ComponentBase as ActionsComponent
import com.motorola.actions.R
import com.motorola.actions.core.ActionsApplication
import androidx.window.embedding.ActivityEmbeddingController

val windowLogger = Logger2(Window::class.java, "")

val desktopLogger = Logger2(Activity::class.java, "")

/**
 * Returns null when the application context is not an ActionsApplication, so callers must handle a
 * missing component.
 */
fun Activity.getActionsComponent(): ActionsComponent? {
    val application = applicationContext as? ActionsApplication
    return application?.component
}

fun Activity.isFeatureEnabled(): Boolean {
    // Whether the activity is shown embedded beside another one.
    return ActivityEmbeddingController.getInstance(this).isActivityEmbedded(this)
}

fun Activity.applyThemeAndUiVisibility() {
    // The first check that holds wins; if none of the three holds, the current theme is left
    // unchanged.
    if (SystemUtils2.isVersion3()) {
        setTheme(R.style.ActionsAppThemeV3)
    } else if (SystemUtils2.isVersion4()) {
        setTheme(R.style.ActionsAppThemeV4)
    } else if (SystemUtils2.isVersion5()) {
        setTheme(R.style.ActionsAppThemeV5)
    }

    // make sure it is only applied to v3 or v5
    if (SystemUtils2.isVersion3() || SystemUtils2.isVersion5()) {
        val isLightIconTheme = resources.getBoolean(R.bool.is_theme_IF_action_bar_icon_light)
        val currentFlags = window.decorView.systemUiVisibility
        // Only the two light-bar bits are changed, and every other visibility flag in currentFlags
        // is carried over.
        var newFlags = currentFlags
        if (isLightIconTheme) {
            @Suppress("DEPRECATION")
            newFlags = newFlags or (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
        } else {
            // The inverted mask clears just those two bits. For example, flags holding both light
            // bits plus one other bit keep only that other bit.
            @Suppress("DEPRECATION")
            newFlags = newFlags and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR).inv()
        }
        window.decorView.systemUiVisibility = newFlags
    }
}
