/*
 * Robolectric tests for the tap tap gesture and for media control. tapTapListener builds the
 * gesture's sensor listener directly, with a chosen action, and tap feeds it one synthetic event,
 * so most tests skip the service and the sensor manager. Before a tap can perform its action, a
 * test marks setup complete and clears the first-gesture flag; otherwise the first tap opens the
 * found screen. dispatchedKeys reads every media key the shadow audio manager has received during
 * the test, and the tests expect each performed media action to appear as two entries with the
 * same key code. Media control tests send screen and vendor volume key broadcasts to the created
 * service and count the keys it dispatches.
 */
package app.taptap

import action.open.Action
import action.open.MediaPlayPauseAction
import action.open.OpenAppAction
import android.app.KeyguardManager
import com.motorola.actions.ui.KeyGuardUnlockActivity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.hardware.SensorManager
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.actions.support.FeatureType
import app.feature.settings.MediaControlFeatureFragment
import app.preferences.PreferenceStore
import app.security.SignatureChecker
import app.taptap2.TapTapConfigurationFragment
import app.taptap3.TapTapAction
import app.taptap.TapTapTutorialFragment
import app.taptap3.TapTapPackageReceiver
import app.tracking.ResultListener
import app.tracking.TapTapSensorListener
import calendar.style.CalendarItemStyle
import com.motorola.actions.core.ActionsApplication
import com.motorola.actions.features.lorlelin.service.TakeScreenshotService
import com.motorola.actions.features.mediacontrol.MediaControlService
import com.motorola.actions.features.taptap.TapTapService
import com.motorola.actions.features.taptap.found.TapTapFoundActivity
import com.motorola.actions.ui.configuration.v4.taptap.TapTapConfigurationSelectAppsActivity
import com.motorola.actions.ui.configuration.v5.ConfigurationActivityV5
import com.motorola.actions.ui.configuration.v5.taptap.TapTapConfigurationSensitivityActivityV5
import com.motorola.android.provider.MotorolaSettings
import discovery.DisplayModeMonitor
import gesture.taptap.TapTapInstrumentation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.util.ReflectionHelpers
import kotlinx.coroutines.runBlocking
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The jobs of tap tap and media control. */
@RunWith(RobolectricTestRunner::class)
class TapTapAndMediaControlTest {
    private val app: ActionsApplication get() = RuntimeEnvironment.getApplication() as ActionsApplication

    /**
     * Recomputed on every read and cumulative over the whole test, so tests compare sizes to show
     * that no further keys were sent.
     */
    private val dispatchedKeys: List<Int>
        get() = shadowOf(app.getSystemService(AudioManager::class.java)).dispatchedMediaKeyEvents.map { it.keyCode }

    /**
     * The listener is never registered with the sensor manager; tests call onSensorChanged on it
     * directly. onResult sets the action that a tap performs.
     */
    private fun tapTapListener(action: Action) = TapTapSensorListener().apply {
        tapTapInstrumentation = TapTapInstrumentation()
        displayListener = DisplayModeMonitor()
        onResult(action)
    }

    /** A double tap as the vendor tap sensor (type 65581) reports it, with its magnitude. */
    private fun tap(listener: TapTapSensorListener, magnitude: Float) {
        // Only the fifth value changes between taps. A magnitude of 15 passes the default
        // strength; with the hard setting 15 is refused and 20 accepted.
        val event = SensorEventBuilder.newBuilder()
            .setSensor(ShadowSensor.newInstance(65581))
            .setValues(floatArrayOf(2f, 0f, 0f, 0f, magnitude))
            .build()
        listener.onSensorChanged(event)
        // Drains anything the listener posted, such as activity starts or key dispatches, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun enablingTapTapStartsItsServiceTheFirstTapOpensTheFoundScreenAndLaterTapsPerformTheAction() {
        // The tap sensor has to exist for enabling to request the service.
        shadowOf(app.getSystemService(SensorManager::class.java)).addSensor(ShadowSensor.newInstance(65581))
        app.appComponent.tapTapSettingsProvider.get().setEnabled("s", true)
        assertEquals(TapTapService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // With setup complete and the first-gesture flag still unset, the first tap is expected to
        // open the found screen instead of acting.
        Settings.Secure.putInt(app.contentResolver, "user_setup_complete", 1)
        val listener = tapTapListener(MediaPlayPauseAction())

        tap(listener, 15f)
        assertEquals(TapTapFoundActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(dispatchedKeys.isEmpty())

        // Clearing the flag lets the next tap perform the action, which shows up as two play/pause
        // entries.
        PreferenceStore.putBoolean("actions_taptap_first_gesture", false)
        tap(listener, 15f)
        assertEquals(listOf(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE), dispatchedKeys)
    }

    @Test
    fun theFoundScreenPerformsTheChosenActionOrTurnsTapTapOff() {
        app.appComponent.tapTapActionSelectorProvider.get().currentAction = TapTapAction.Media
        // Setting the flag to true makes the activity show its found dialog.
        PreferenceStore.putBoolean("actions_taptap_first_gesture", true)
        fun open(): Pair<TapTapFoundActivity, TapTapTutorialFragment> {
            val activity = Robolectric.buildActivity(TapTapFoundActivity::class.java).setup().get()
            // The idle lets the dialog fragment attach under its tag before it is looked up.
            shadowOf(Looper.getMainLooper()).idle()
            return activity to activity.supportFragmentManager.findFragmentByTag("TapTapFoundDialogFragment") as TapTapTutorialFragment
        }

        val (performed, performDialog) = open()
        // The primary button has to perform the chosen media action, clear the first-gesture flag
        // and finish the activity.
        performDialog.requireView().findViewById<View>(com.motorola.actions.R.id.found_dialog_primary_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE), dispatchedKeys)
        assertFalse(PreferenceStore.getBoolean("actions_taptap_first_gesture", true))
        assertTrue(performed.isFinishing)

        val manager = app.appComponent.tapTapFeatureManagerProvider.get()
        manager.featureEnabled = true
        // A second, new activity is opened for the other button.
        val (_, disableDialog) = open()
        // The secondary button has to turn the feature off without sending any more keys, so the
        // count stays at 2.
        disableDialog.requireView().findViewById<View>(com.motorola.actions.R.id.found_dialog_secondary_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(manager.featureEnabled)
        assertEquals(2, dispatchedKeys.size)
    }

    @Test
    fun withTheScreenLockedTheChosenAppOpensOnlyAfterTheUnlock() {
        val maps = ComponentName("com.example.maps", "com.example.maps.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        // A launcher filter lets the stored package resolve to a launchable activity.
        shadowOf(app.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        PreferenceStore.putString("open_app_action_package_name", "com.example.maps")
        Settings.Secure.putInt(app.contentResolver, "user_setup_complete", 1)
        PreferenceStore.putBoolean("actions_taptap_first_gesture", false)
        val keyguard = shadowOf(app.getSystemService(KeyguardManager::class.java))
        // A locked keyguard makes the tap open the unlock activity first.
        keyguard.setKeyguardLocked(true)

        tap(tapTapListener(OpenAppAction()), 15f)
        val unlock = shadowOf(app).nextStartedActivity
        assertEquals(KeyGuardUnlockActivity::class.java.name, unlock.component!!.className)
        // peekNextStartedActivity reads without removing. A null here shows the app has not been
        // launched yet.
        assertEquals(null, shadowOf(app).peekNextStartedActivity())

        // The unlock activity is built from the exact intent the tap started, so it carries
        // whatever the tap stored in it.
        val unlocker = Robolectric.buildActivity(KeyGuardUnlockActivity::class.java, unlock).setup().get()
        keyguard.setKeyguardLocked(false)
        // After the unlock and an idle, the app has to be launched and the unlock activity has to
        // finish.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("com.example.maps", shadowOf(app).nextStartedActivity.component!!.packageName)
        assertTrue(unlocker.isFinishing)
    }

    @Test
    fun choosingAHardTapOnTheStrengthScreenRefusesWeakerTaps() {
        val activity = Robolectric.buildActivity(TapTapConfigurationSensitivityActivityV5::class.java).setup().get()
        // Choosing hard is stored as the HARD_TAP sensitivity level.
        activity.binding.hardRadio.performClick()
        assertEquals("HARD_TAP", CalendarItemStyle.getSensitivityLevel())

        Settings.Secure.putInt(app.contentResolver, "user_setup_complete", 1)
        PreferenceStore.putBoolean("actions_taptap_first_gesture", false)
        val listener = tapTapListener(MediaPlayPauseAction())
        tap(listener, 15f)
        // A magnitude of 15 dispatches nothing at this level, while 20 dispatches the two entries
        // of one play/pause.
        assertTrue(dispatchedKeys.isEmpty())
        tap(listener, 20f)
        assertEquals(2, dispatchedKeys.size)
    }

    @Test
    fun anActionPickedAfterReturningToTheTapTapScreenReachesTheScreen() {
        val screen = Robolectric.buildActivity(ConfigurationActivityV5::class.java, Intent(app, ConfigurationActivityV5::class.java)
            .putExtra("configuration", FeatureType.TAP_TAP.ordinal)).setup()
        val fragment = screen.get().supportFragmentManager.fragments.filterIsInstance<TapTapConfigurationFragment>().single()
        // Each round idles the main looper, returns as soon as the progress bar is hidden, and
        // otherwise sleeps 20 ms; after 100 rounds, about 2 s, it gives up without failing. The
        // return leaves loaded, because repeat's lambda is inlined.
        fun loaded() = repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (fragment.binding.progressBar.visibility != View.VISIBLE) return; Thread.sleep(20) }
        loaded()
        // Pausing and resuming reloads the screen, so the pick is made after a second load.
        screen.pause().resume()
        loaded()
        // The enum ordinal is used as the adapter position.
        fragment.radioButtonAdapter.onItemClick(TapTapAction.BackToHome.ordinal)
        // The screen's listener took the pick: its cached action is the one picked.
        assertEquals(TapTapAction.BackToHome, ReflectionHelpers.getField<TapTapAction>(fragment, "selectedAction"))
    }

    @Test
    fun pickingAnAppStoresItSelectsOpenAppAndTellsTheListeners() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // A resolve info for the launcher intent makes this app appear in the picker.
        shadowOf(app.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = "com.example.maps"
                name = "com.example.maps.Main"
                applicationInfo = ApplicationInfo().apply {
                    packageName = "com.example.maps"
                    nonLocalizedLabel = "Maps"
                }
            }
        })
        val selector = app.appComponent.tapTapActionSelectorProvider.get()
        var told: Action? = null
        // Records the action that the selector hands to its listeners.
        selector.registerListener(object : ResultListener {
            override fun onResult(newBaseAction: Action) {
                told = newBaseAction
            }
        })

        val activity = Robolectric.buildActivity(TapTapConfigurationSelectAppsActivity::class.java).setup().get()
        val list = activity.binding.mainListView
        // A RecyclerView only binds rows after it has been measured and laid out.
        // findViewHolderForAdapterPosition returns null for positions that are not bound.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 1920)
        // The app's own launcher entry is listed too; the rows follow the sorted packages.
        val maps = activity.getPackages().indexOfFirst { it.packageName == "com.example.maps" }
        list.findViewHolderForAdapterPosition(maps)!!.itemView.performClick()

        assertEquals("com.example.maps", PreferenceStore.getString("open_app_action_package_name", null))
        assertEquals("Maps", PreferenceStore.getString("open_app_action_name", null))
        assertEquals("open_app", PreferenceStore.getString("taptap_selected_action", null))
        assertEquals(TapTapAction.OpenApp, selector.currentAction)
        assertNotNull(told)
        // Picking an app has to store its package and label, set the selected action key to
        // open_app, notify listeners, and finish the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun twoAppsWithTheSameNameAreBothOfferedAsTheTapTapApp() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // Both packages use the same label, Camera.
        for (pkg in listOf("com.example.camera", "com.other.camera")) {
            shadowOf(app.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply {
                activityInfo = ActivityInfo().apply {
                    packageName = pkg
                    name = "$pkg.Main"
                    applicationInfo = ApplicationInfo().apply {
                        packageName = pkg
                        nonLocalizedLabel = "Camera"
                    }
                }
            })
        }
        val activity = Robolectric.buildActivity(TapTapConfigurationSelectAppsActivity::class.java).setup().get()
        val listed = activity.getPackages().map { it.packageName }
        // The list is passed as the failure message, so a failing run shows what was actually
        // listed.
        assertTrue(listed.toString(), listed.containsAll(listOf("com.example.camera", "com.other.camera")))
    }

    @Test
    fun removingTheChosenAppFallsBackToTheDefaultAction() {
        val selector = app.appComponent.tapTapActionSelectorProvider.get()
        selector.currentAction = TapTapAction.OpenApp
        val removed = CountDownLatch(1)
        val receiver = TapTapPackageReceiver().apply { tapTapActionSelector = selector }
        // The callback runs when the removal for this package has been handled, and counts down
        // the latch.
        receiver.registerForPackage("com.example.maps") { removed.countDown() }

        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.maps")))
        shadowOf(Looper.getMainLooper()).idle()

        // The removal is handled off the main thread, so the latch waits up to 5 s.
        assertTrue(removed.await(5, TimeUnit.SECONDS))
        // The selector has to fall back to the default action and store that action's key.
        assertEquals(TapTapAction.defaultAction, selector.currentAction)
        assertEquals(TapTapAction.defaultAction.key, PreferenceStore.getString("taptap_selected_action", null))
    }

    @Test
    fun aQuickLaunchAppWithoutAKnownSignatureIsNotOfferedAsAnAction() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.client"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.client" }
            activities = arrayOf(ActivityInfo().apply {
                packageName = "com.example.client"
                name = "com.example.client.QuickLaunch"
                // The activity declares the quick launch option in its metadata, but the package
                // has no known signature.
                metaData = Bundle().apply { putInt("com.motorola.add.quick_launch_options", 1) }
            })
        })
        val selector = app.appComponent.tapTapActionSelectorProvider.get()
        // runBlocking runs the suspend loader on the test thread. The result must offer no option
        // for the unsigned client.
        assertTrue(runBlocking { selector.loadDynamicOptions() }.isEmpty())
        assertFalse(SignatureChecker(app).isClientAllowed("com.example.client"))
    }

    @Test
    fun removingTheAppChosenWhileTheServiceRunsFallsBackAndTheNextDoubleTapTakesAScreenshot() {
        val sensorManager = app.getSystemService(SensorManager::class.java)
        val tapSensor = ShadowSensor.newInstance(65581)
        shadowOf(sensorManager).addSensor(tapSensor)
        app.appComponent.tapTapSettingsProvider.get().setEnabled("s", true)
        // The service is built from the start intent that enabling recorded.
        Robolectric.buildService(TapTapService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        val selector = app.appComponent.tapTapActionSelectorProvider.get()
        PreferenceStore.putString("open_app_action_package_name", "com.example.maps")
        selector.currentAction = TapTapAction.OpenApp

        fun remove(packageName: String) {
            app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:$packageName")))
            shadowOf(Looper.getMainLooper()).idle()
        }
        remove("com.example.other")
        // Removing an unrelated package must leave OpenApp selected. The sleep gives any
        // background handling time to finish first.
        Thread.sleep(300)
        assertEquals(TapTapAction.OpenApp, selector.currentAction)
        // Registered after the service's listener, so it is told once the service has the fallback.
        val told = CountDownLatch(1)
        selector.registerListener(object : ResultListener {
            override fun onResult(newBaseAction: Action) = told.countDown()
        })
        // Removing the chosen package must notify listeners and switch to the default action.
        remove("com.example.maps")
        assertTrue(told.await(5, TimeUnit.SECONDS))
        assertEquals(TapTapAction.defaultAction, selector.currentAction)
        assertEquals(TapTapAction.defaultAction.key, PreferenceStore.getString("taptap_selected_action", null))

        Settings.Secure.putInt(app.contentResolver, "user_setup_complete", 1)
        PreferenceStore.putBoolean("actions_taptap_first_gesture", false)
        // This event goes through the sensor manager, so it reaches the running service's
        // registered listener rather than a listener built by the test.
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(tapSensor)
                .setValues(floatArrayOf(2f, 0f, 0f, 0f, 15f)).build()
        )
        shadowOf(Looper.getMainLooper()).idle()
        // Takes started services one at a time until one has the screenshot action. first throws
        // if the sequence runs out, which happens once nextStartedService returns null.
        val screenshot = generateSequence { shadowOf(app).nextStartedService }.first { it.action == "TAKE_SCREENSHOT_ACTION" }
        assertEquals(TakeScreenshotService::class.java.name, screenshot.component!!.className)
    }

    @Test
    fun enablingMediaControlStartsItsServiceAndWithTheScreenOffTheVolumeKeysSkipTracks() {
        PreferenceStore.putBoolean("media_control_enabled", true)
        // The preference is set before initialize, which is expected to request the service.
        app.appComponent.mediaControlFeatureManagerProvider.get().initialize()
        assertEquals(MediaControlService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // The service is created without a start command.
        Robolectric.buildService(MediaControlService::class.java).create()
        val volumeUp = Intent("com.motorola.intent.action.VOLUME_KEY")
            .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))

        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        // Turning the screen off sets the music mode setting to 1.
        assertEquals(1, MotorolaSettings.Secure.getInt(app.contentResolver, "actions_music_mode", 0))
        // The second argument is the permission that receivers must hold. A volume up key then
        // produces two next-track entries.
        app.sendBroadcast(volumeUp, "android.permission.INTERNAL_SYSTEM_WINDOW")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_NEXT), dispatchedKeys)

        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        shadowOf(Looper.getMainLooper()).idle()
        // Turning the screen on sets the music mode back to 0, and after that a volume key adds no
        // media keys, so the count stays at 2.
        assertEquals(0, MotorolaSettings.Secure.getInt(app.contentResolver, "actions_music_mode", 0))
        app.sendBroadcast(volumeUp, "android.permission.INTERNAL_SYSTEM_WINDOW")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, dispatchedKeys.size)
    }

    @Test
    fun turningMediaControlOnInItsSettingsIsSavedAndShownOnTheNextVisit() {
        fun open(): MediaControlFeatureFragment {
            // The fragment is hosted in a plain FragmentActivity, and commitNow attaches it
            // synchronously.
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val fragment = MediaControlFeatureFragment()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            return fragment
        }
        val first = open()
        assertFalse(first.raldeLio!!.isChecked)
        // Tapping the raldeLio switch stores media control as enabled.
        first.raldeLio!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(CalendarItemStyle.isMediaControlEnabled())

        // A newly added fragment has to read the stored value and show the switch checked.
        assertTrue(open().raldeLio!!.isChecked)
    }

    @Test
    fun aVolumeKeyGivesOneMediaKeyAndNoneWhenTheSenderLacksThePermission() {
        Robolectric.buildService(MediaControlService::class.java).create()
        // The screen is turned off before any volume keys are sent.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        fun volumeKey(keyCode: Int) {
            // Sent without a receiver permission, so only the permission granted to or denied from
            // the test application decides whether the key is handled.
            app.sendBroadcast(Intent("com.motorola.intent.action.VOLUME_KEY").putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, keyCode)))
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The system, which sends the vendor broadcast, holds the permission that the receiver asks for.
        shadowOf(app).grantPermissions("android.permission.INTERNAL_SYSTEM_WINDOW")
        volumeKey(KeyEvent.KEYCODE_VOLUME_DOWN)
        assertEquals(listOf(KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_PREVIOUS), dispatchedKeys)

        // After the permission is denied, a volume key must not add any media keys.
        shadowOf(app).denyPermissions("android.permission.INTERNAL_SYSTEM_WINDOW")
        volumeKey(KeyEvent.KEYCODE_VOLUME_UP)
        assertEquals(2, dispatchedKeys.size)
    }
}
