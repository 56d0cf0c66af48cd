/*
 * Drives the settings screens through Robolectric: the home list, a feature's detail screen and
 * its switch, the open source licences page and the debug options list. Work the screens queue is
 * run with the idle helper, which advances the main looper's clock; two tests also poll, with
 * short real sleeps, until a WebView load or a saved preference appears, giving up after 50
 * rounds.
 */
package com.motorola.actions.ui.settings

import android.content.Intent
import android.hardware.SensorManager
import android.os.Build
import android.os.Looper
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import app.feature2.FeatureStatus
import app.preferences.PreferenceStore
import app.provider4.AppComponent
import app.ui.list.DebugOptionsFragment
import com.motorola.actions.R
import com.motorola.actions.ui.settingsv4.SettingsDetailV4Activity
import com.motorola.actions.ui.settingsv5.OpenSourceLicensesActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSensor
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** The settings home and detail screens, the licences page and the hidden debug menu. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {

    /**
     * With the default of 0 only tasks already due run; a positive value also moves the looper
     * clock forward so delayed tasks run too.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Passes the feature's ordinal under "settings" and brings the activity through setup to the
     * resumed state.
     */
    private fun detail(type: FeatureType): SettingsDetailV4Activity {
        val intent = Intent(AppContextHelper.getApplication(), SettingsDetailV4Activity::class.java)
            .putExtra("settings", type.ordinal)
        return Robolectric.buildActivity(SettingsDetailV4Activity::class.java, intent).setup().get()
    }

    @Test
    fun homeScreenListsTheFeatures() {
        // A device with the vendor flip sensor supports flip to mute, so the home list shows it.
        val sensorManager = AppContextHelper.getApplication().getSystemService(SensorManager::class.java)
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(65554))
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_layout)
            as SettingsActivity.SettingsListFragment
        assertTrue(fragment.adapter.count > 0)
    }

    @Test
    fun flippingTheSwitchTurnsTheFeatureOnAndOff() {
        // Tap tap is supported on a device with its vendor sensor.
        val sensorManager = AppContextHelper.getApplication().getSystemService(SensorManager::class.java)
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(65581))
        val activity = detail(FeatureType.TAP_TAP)
        // The handler is fetched from the app's component, so the assertions read the feature's
        // own state, not the switch widget.
        val handler = (AppContextHelper.getApplication().component as AppComponent)
            .featureHandlersProvider.get().getHandler(FeatureType.TAP_TAP)!!
        activity.onSwitchClicked(true)
        idle()
        assertEquals(FeatureStatus.ENABLED, handler.getState())
        activity.onSwitchClicked(false)
        idle()
        assertEquals(FeatureStatus.DISABLED, handler.getState())
    }

    @Test
    fun licencesPageShowsTheLicenceAsset() {
        val activity = Robolectric.buildActivity(OpenSourceLicensesActivity::class.java).setup().get()
        // Up to 50 rounds of 100 ms looper time plus 20 ms of real sleep; the sleep gives any work
        // outside the main looper time to finish before the next check.
        for (i in 0 until 50) {
            idle(100)
            if (shadowOf(activity.binding.webView).lastLoadDataWithBaseURL != null) break
            Thread.sleep(20)
        }
        // If no page was ever loaded, lastLoadDataWithBaseURL is still null and reading data
        // throws, failing the test.
        val page = shadowOf(activity.binding.webView).lastLoadDataWithBaseURL.data
        assertTrue(page.contains("Apache License"))
    }

    @Test
    fun fiveTapsOpenTheDebugMenuAndAnOptionIsSaved() {
        // Build.TYPE is changed by reflection before the detail screen is created, so code reading
        // it there sees userdebug.
        ReflectionHelpers.setStaticField(Build::class.java, "TYPE", "userdebug")
        // Clearing the JVM property first means a later "enabled" can only come from the five
        // clicks.
        System.clearProperty("debug.actions.debugmenu")
        val activity = detail(FeatureType.TAP_TAP)
        repeat(5) { activity.binding.lottieAnimation.performClick() }
        assertEquals("enabled", System.getProperty("debug.actions.debugmenu"))

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = DebugOptionsFragment()
        // commitNow attaches the fragment synchronously, so its view exists when the list is read.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val before = PreferenceStore.getInt("com.motorola.actions_preferences", 0, "key_fdn_delay_mode")
        val list = fragment.view as ListView
        // Row 3 is the feature-discovery delay option.
        list.performItemClick(list, 3, 3L)
        // Same polling as the licences test but with 300 ms looper steps; it stops as soon as the
        // stored value differs from the one read before the click.
        for (i in 0 until 50) {
            idle(300)
            if (PreferenceStore.getInt("com.motorola.actions_preferences", 0, "key_fdn_delay_mode") != before) break
            Thread.sleep(20)
        }
        assertNotEquals(before, PreferenceStore.getInt("com.motorola.actions_preferences", 0, "key_fdn_delay_mode"))
    }
}
