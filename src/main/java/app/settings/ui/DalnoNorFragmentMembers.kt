package app.settings.ui

import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.dalnonor.DalnoNorConfigFragment
import app.feature.settings.ToggleState
import dalnonor.JalneTorColor

// The version 5 edge lights page reads its base's members under other names; these join them.

/**
 * The switch rows are the base's row fields under the version 5 names. The max brightness row is
 * the one looked up as facing_up_animation_group and the facing-up row the one looked up as
 * maximum_brightness_group, so each row stores the setting it shows (onSwitchClicked).
 */
var DalnoNorConfigFragment.facingUpGroup: ViewGroup
    get() = configMaxBrightness
    set(value) {
        configMaxBrightness = value
    }

var DalnoNorConfigFragment.maxBrightnessGroup: ViewGroup
    get() = configFacingUp
    set(value) {
        configFacingUp = value
    }

var DalnoNorConfigFragment.enableNotifGroup: ViewGroup
    get() = configEnableNotif
    set(value) {
        configEnableNotif = value
    }

var DalnoNorConfigFragment.incomingCallsGroup: ViewGroup
    get() = configIncomingCalls
    set(value) {
        configIncomingCalls = value
    }

var DalnoNorConfigFragment.showAlarmsGroup: ViewGroup
    get() = configShowAlarms
    set(value) {
        configShowAlarms = value
    }

var DalnoNorConfigFragment.schedulePeriodGroup: ViewGroup
    get() = configSchedulePeriod
    set(value) {
        configSchedulePeriod = value
    }

/** The preview pager. */
val DalnoNorConfigFragment.viewPager: ViewPager2
    get() = lightsVisualizationPager

/** ENABLED while the edge lights service is on. */
fun DalnoNorConfigFragment.getFeatureState(): ToggleState = enabledState

/** The value stored for the colour in the preferences. */
val JalneTorColor.value: String
    get() = key

/** Page changes reach the callback as the pager's own registered callbacks do. */
fun ViewPager2.addOnPageChangeListener(callback: ViewPager2.OnPageChangeCallback) =
    registerOnPageChangeCallback(callback)
