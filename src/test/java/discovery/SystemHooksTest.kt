/*
 * Exercises the app's system hooks under Robolectric. These cover discovery notifications,
 * notification channels, the backup agent, the game mode observer, the dynamic preference provider
 * and package-change handling. They also cover the app store launcher, the proxy notification
 * flow, lift to silence and the debug options service. PreferenceStore, AnalyticsRecorder and
 * NotificationChannelHolder are process-wide, so some steps reset or bypass state that an earlier
 * test left behind. Coroutine work is awaited by polling with waitFor, while main-looper work is
 * drained with idle or idleFor.
 */
package discovery

import android.app.Activity
import android.app.NotificationManager
import android.app.backup.BackupAgent
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.hardware.Sensor
import android.hardware.SensorManager
import android.database.MatrixCursor
import android.net.Uri
import com.motorola.android.provider.MotorolaSettings
import common.MotorolaSettingsManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import app.features.AnalyticsRecorder
import app.features.FeatureKey
import app.preferences.PreferenceStore
import com.motorola.actions.core.welvefen.WelveFen
import com.motorola.actions.core.ActionsApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.SensorEventBuilder
import com.motorola.actions.core.debug.DebugOptionsService
import com.motorola.actions.core.discovery.ProxyNotificationService
import java.time.Duration
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import app.notification.NotificationChannelHolder
import java.io.File
import java.util.concurrent.TimeUnit
import android.app.ActivityManager
import android.content.ComponentName
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import com.motorola.actions.core.MotoActionsAppStoreLauncher
import com.motorola.actions.features.lifttosilence.LiftToSilenceService
import com.motorola.actions.features.mediacontrol.MediaControlService
import com.motorola.actions.ui.settings.ProxyNotificationActivity
import motorola.core_services.cli.CLIManager
import org.junit.Assert.assertNotNull

/** Feature discovery, channels, backup, game mode and the other system hooks. */
@RunWith(RobolectricTestRunner::class)
class SystemHooksTest {
    /**
     * A getter, so each test reads the application Robolectric created for it; the cast holds only
     * while the manifest's application class is ActionsApplication.
     */
    private val app: ActionsApplication get() = RuntimeEnvironment.getApplication() as ActionsApplication

    /** Starts feature discovery a week after activation: the eligible experiences wait for their triggers. */
    private fun startDiscovery(): AnalyticsRecorder {
        // Installs the companion package and stores an activation age of 8 days, which TimeUnit
        // turns into 691,200,000 ms.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.motorola.moto" })
        PreferenceStore.putLong("key_time_since_activation", TimeUnit.DAYS.toMillis(8))
        val recorder = AnalyticsRecorder.getInstance()
        // The recorder is process-wide: forget the receiver an earlier test's application holds.
        AnalyticsRecorder::class.java.getDeclaredField("receiver").apply { isAccessible = true }.set(recorder, null)
        recorder.start()
        return recorder
    }

    /** Starts feature discovery and triggers split screen's experience. */
    private fun triggerSplitScreenDiscovery(): FdnExperience {
        val recorder = startDiscovery()
        recorder.trigger(FeatureKey.SPLIT_SCREEN, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // The !! makes an absent SPLIT_SCREEN entry fail right here.
        return recorder.features[FeatureKey.SPLIT_SCREEN]!!
    }

    @Test
    fun aTriggeredExperienceIsShownWithItsButtonsAndNoThanksCompletesIt() {
        val experience = triggerSplitScreenDiscovery()

        val manager = app.getSystemService(NotificationManager::class.java)!!
        // single() also asserts that exactly one notification is posted.
        val notification = shadowOf(manager).allNotifications.single()
        // The two actions are used below as no-thanks at index 0 and try-it at index 1.
        assertEquals(2, notification.actions.size)
        // Showing the experience once sets its counter in the named preference file to 1 and
        // records a nonzero last-shown time.
        assertEquals(1, PreferenceStore.getInt("com.motorola.actions_preferences", 0, experience.counterKey))
        assertTrue(PreferenceStore.getLong("com.motorola.actions_preferences", experience.lastShownKey, 0L) > 0L)

        // send() fires the PendingIntent, and idling runs whatever handles it; that must both
        // complete the experience and remove the notification.
        notification.actions[0].actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(experience.isCompleted)
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }

    @Test
    fun turningDoNotDisturbOffWhileFlipToMuteIsOffOffersTheFlipToDndDiscovery() {
        // A phone with the vendor flip sensor, and flip to mute turned off.
        shadowOf(app.getSystemService(SensorManager::class.java)).addSensor(ShadowSensor.newInstance(65554))
        // Flip to mute being off is the precondition for this discovery.
        PreferenceStore.putBoolean("actions_ftm_enabled", false)
        val recorder = startDiscovery()

        // The vendor's Do Not Disturb sets this flag in its settings when the user turns it off.
        MotorolaSettings.Secure.putInt(app.contentResolver, "ftm_fdn_dnd_turned_off", 1)
        // Idling lets main-looper observers of the setting react before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // The one posted notification must be on the FDN channel, and the recorder must report
        // status 1 for flip to DND.
        assertEquals("FDN", shadowOf(app.getSystemService(NotificationManager::class.java)!!).allNotifications.single().channelId)
        assertEquals(1, recorder.getDiscoveryStatus(FeatureKey.FLIP_TO_DND))
    }

    @Test
    fun tryItOpensTheFeaturesSettingsWhichCompleteTheExperience() {
        val experience = triggerSplitScreenDiscovery()
        val manager = app.getSystemService(NotificationManager::class.java)!!

        // Robolectric records the activity that the try-it action starts instead of launching it.
        shadowOf(manager).allNotifications.single().actions[1].actionIntent.send()
        val settings = shadowOf(app).nextStartedActivity
        // The settings screen that answers the intent hands the button back to the receiver.
        val target = app.packageManager.resolveActivity(settings, 0)!!.activityInfo.name
        // The test creates the resolved class itself and runs it through setup with the recorded
        // intent. The unchecked cast is needed because Class.forName returns an unparameterised
        // class.
        Robolectric.buildActivity(Class.forName(target) as Class<Activity>, settings).setup()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(experience.isCompleted)
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }

    @Test
    fun theChannelsAreCreatedAtStartAndAgainOnALocaleChange() {
        val manager = app.getSystemService(NotificationManager::class.java)!!
        // The holder is a process-wide singleton, which is why its receiver may already be
        // registered by an earlier application.
        val holder = NotificationChannelHolder.INSTANCE
        Robolectric.buildService(WelveFen::class.java).create().bind()
        // The start runs on a background coroutine; it creates the channels, then listens for the locale.
        waitFor { manager.getNotificationChannel("FDN") != null && holder in holder.settings.pending }
        // Exactly these five channel ids must exist, compared as a set so their order is ignored.
        assertEquals(setOf("GENERAL", "RUNNING_SERVICE", "ATTENTIVE_DISPLAY", "SMART_BATTERY_RUNNING", "FDN"),
            manager.notificationChannels.map { it.id }.toSet())

        // Deleting FDN makes its recreation after the locale change observable.
        manager.deleteNotificationChannel("FDN")
        // The locale receiver is process-wide (an earlier test's application may have registered
        // it), so the broadcast is handed to it as Android hands one to a registered receiver.
        holder.settings.onReceive(app, Intent(Intent.ACTION_LOCALE_CHANGED))
        waitFor { manager.getNotificationChannel("FDN") != null }
    }

    /**
     * Polls up to 150 times with 20 ms sleeps, about 3 s in all. It idles the main looper before
     * each check so results posted back from background work are delivered. It returns on the
     * first true and fails the test otherwise.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    @Test
    fun theBackupAgentBacksUpThePreferenceFileAndAppliesTheRestoredQuickCaptureChoice() {
        // Quick capture is turned off first, so both the backup file and the restore reflect
        // false.
        PreferenceStore.putBoolean("actions_qc_enabled", false)
        // Android creates the agent that the manifest names and attaches it to the application.
        val agent = Class.forName(app.applicationInfo.backupAgentName).getDeclaredConstructor().newInstance() as BackupAgent
        // attach is invoked by reflection because it is not part of the public SDK; it gives the
        // agent the application as its base, which filesDir below depends on.
        BackupAgent::class.java.getMethod("attach", Context::class.java).invoke(agent, app)
        agent.onCreate()

        // The backup copy is expected after onCreate alone, and it must contain the key set above.
        assertTrue(File(agent.filesDir, "com.motorola.actions_preferences_backup.xml").readText().contains("actions_qc_enabled"))

        agent.onRestoreFinished()
        // After the restore, the quick capture manager must report disabled, matching the stored
        // false.
        assertFalse(app.appComponent.quickCaptureFeatureManagerProvider.get().featureEnabled)
    }

    @Test
    fun whileGameModeIsActiveTheObserverSetsTheGameModeBitAndKeepsTheOthers() {
        // Declares the game mode system feature, installs its package and registers the provider
        // below at its authority.
        shadowOf(app.packageManager).setSystemFeature("com.motorola.software.game_mode", true)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.motorola.gamemode" })
        Robolectric.setupContentProvider(GameModeStatusProvider::class.java, "com.motorola.gamemode.provider")
        // The setting starts at 0x40, so the test can show that bit survives when another is
        // added.
        MotorolaSettings.Secure.putInt(app.contentResolver, "game_mode_moto_action", 0x40)

        app.appComponent.gameModeObserver.get().registerActiveStatusObserver()

        // The observer reads the status on a background coroutine.
        for (i in 0 until 100) {
            if (MotorolaSettingsManager.getGameModeSetting() != 0x40) break
            Thread.sleep(20)
        }
        // 0x8040 is 0x8000 | 0x40: the observer added 0x8000 and kept the earlier 0x40.
        assertEquals(0x8040, MotorolaSettingsManager.getGameModeSetting())
    }

    @Test
    fun theDynamicPreferenceProviderAnswersAndAppliesTheSplitScreenForbidSwitch() {
        // Settings, a system app, asks the provider at its manifest authority.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.android.settings"
            applicationInfo = ApplicationInfo().apply { packageName = "com.android.settings"; flags = ApplicationInfo.FLAG_SYSTEM }
        })
        val authority = "com.motorola.motoactions.dynamicpreferenceprovider"
        // localContentProvider is the in-process instance, which lets its shadow set the calling
        // package; the !! fails if nothing is registered at that authority.
        val provider = app.contentResolver.acquireContentProviderClient(authority)!!.localContentProvider!!
        shadowOf(provider).setCallingPackage("com.android.settings")
        val uri = Uri.parse("content://$authority/checkbox_preference/key_forbid_split_screen")

        // Writing true must report one row changed and set bit 0x40 in the game mode setting,
        // which the test checks by masking.
        assertEquals(1, app.contentResolver.update(uri, ContentValues().apply { put("value", true) }, null, null))
        assertEquals(0x40, MotorolaSettingsManager.getGameModeSetting() and 0x40)

        // use closes the cursor; the single row must read visible 1 and value 1 after the update.
        app.contentResolver.query(uri, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(1, it.getInt(it.getColumnIndex("visible")))
            assertEquals(1, it.getInt(it.getColumnIndex("value")))
        }
    }

    @Test
    fun theProxyNotificationOpensTheDetailScreenOnceTheWaitForTheLidEnds() {
        // The stand-in phone has no cover display, so the service waits out its 5 s for the lid.
        val intent = Intent(app, ProxyNotificationService::class.java).putExtra("settings", 3)
        // startCommand(0, 1) runs onStartCommand synchronously, with flags 0 and start id 1.
        val service = Robolectric.buildService(ProxyNotificationService::class.java, intent).create().startCommand(0, 1).get()
        // Four seconds of simulated time is short of the wait, so no activity may start yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertNull(shadowOf(app).nextStartedActivity)

        // The extra second completes the wait. The detail screen must then receive the same
        // settings extra, 3, and the service must have stopped itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(3, shadowOf(app).nextStartedActivity.getIntExtra("settings", -1))
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    /** Binds the bootstrap service with media control on and waits until the package watcher is registered. */
    private fun startTheFeatures() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.motorola.moto" })
        PreferenceStore.putBoolean("media_control_enabled", true)
        Robolectric.buildService(WelveFen::class.java).create().bind()
        // The settings store is the watcher whose mRegistered flag is polled; the flag is set off
        // the test's own flow, hence waitFor.
        val watcher = app.appComponent.settingsStore.get()
        waitFor { watcher.mRegistered }
        // Drains the services recorded as started so far, so later checks see only those started
        // by the package change.
        generateSequence { shadowOf(app).nextStartedService }.count()
    }

    private fun packageChanged(packageName: String) {
        // Uri.fromParts builds the package: data a package-changed broadcast carries; idling
        // delivers it to the receivers.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_CHANGED, Uri.fromParts("package", packageName, null)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aChangeOfTheCompanionAppsPackageStartsTheEnabledFeaturesAgain() {
        startTheFeatures()
        packageChanged("com.motorola.moto")
        // Collects the class names of every service started after the broadcast.
        val started = generateSequence { shadowOf(app).nextStartedService }.map { it.component!!.className }.toList()
        // Media control was enabled in startTheFeatures, so its service must be among those
        // restarted.
        assertTrue(MediaControlService::class.java.name in started)
    }

    @Test
    fun disablingThisAppStopsTheFeaturesAndOtherPackagesAreIgnored() {
        startTheFeatures()
        // A change to an unrelated package must start nothing.
        packageChanged("com.example.other")
        assertNull(shadowOf(app).nextStartedService)

        // The activity manager shadow reports MediaControlService as running, so there is a
        // running service to stop.
        val running = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, MediaControlService::class.java) }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
        // This app's own package is disabled, then its change is announced; that must start
        // nothing and stop MediaControlService.
        app.packageManager.setApplicationEnabledSetting(app.packageName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0)
        packageChanged(app.packageName)
        assertNull(shadowOf(app).nextStartedService)
        assertEquals(MediaControlService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun theAppStoreLauncherOpensTheCompanionAppAndCloses() {
        val moto = ComponentName("com.motorola.moto", "com.motorola.assist.ui.screens.MainActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(moto)
        // With checkActivities(true), starting an activity that nothing resolves throws, so the
        // launcher's start must resolve to the registered companion activity.
        shadowOf(app).checkActivities(true)
        // The app store opens the activity that the package manager names for this app.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MotoActionsAppStoreLauncher::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(MotoActionsAppStoreLauncher::class.java, launch).setup().get()

        // The launcher must start exactly the registered companion component and then finish.
        assertEquals(moto, shadowOf(app).nextStartedActivity.component)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theAppStoreLauncherClosesWhenTheCompanionAppIsMissing() {
        shadowOf(app).checkActivities(true)
        // With no companion activity registered, setup must still complete, nothing must be
        // started and the activity must finish.
        val activity = Robolectric.buildActivity(MotoActionsAppStoreLauncher::class.java).setup().get()
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePowerButtonDuringARingingCallStopsTheLiftDetection() {
        // Creates and starts the service, then sets a ringing call state on the service's
        // telephony manager; idling delivers the state change.
        val service = Robolectric.buildService(LiftToSilenceService::class.java).create().startCommand(0, 1).get()
        shadowOf(service.telephonyManager).setCallState(TelephonyManager.CALL_STATE_RINGING)
        shadowOf(Looper.getMainLooper()).idle()
        // A ringing call must leave a lift detector in place.
        assertNotNull(service.liftDetector)

        // The ring registered DiscoveryReceiver in its lift-to-silence mode for the screen-off broadcast.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        // Screen off during the ring must clear the detector.
        assertNull(service.liftDetector)
    }

    /**
     * Sets the state CLIManager reports and broadcasts the same value, so code reading either
     * source sees the new state; idling delivers the broadcast.
     */
    private fun lidMoved(state: Int) {
        CLIManager.setDeviceState(state)
        app.sendBroadcast(Intent("com.motorola.hardware.action.ACTION_DEVICE_STATE_CHANGE").putExtra("com.motorola.hardware.extra.DEVICE_STATE", state))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theProxyNotificationWaitsForTheLidToOpenAndThenOpensTheDetailScreen() {
        CLIManager.setDeviceState(0) // a flip phone with its lid closed
        try {
            // The activity must finish at once, and the service it started is then created from
            // the recorded intent.
            val activity = Robolectric.buildActivity(ProxyNotificationActivity::class.java, Intent().putExtra("settings", 3)).setup().get()
            assertTrue(activity.isFinishing)
            val started = shadowOf(app).nextStartedService
            val service = Robolectric.buildService(ProxyNotificationService::class.java, started).create().startCommand(0, 1).get()
            // State 2 must not open the screen; state 4 must open it with the settings extra 3 and
            // leave the service stopped by itself.
            lidMoved(2)
            assertNull(shadowOf(app).nextStartedActivity)

            lidMoved(4)
            assertEquals(3, shadowOf(app).nextStartedActivity.getIntExtra("settings", -1))
            assertTrue(shadowOf(service).isStoppedBySelf)
        } finally {
            // Resets the process-wide device state to -1 even when an assertion fails, so later
            // tests do not inherit it.
            CLIManager.setDeviceState(-1)
        }
    }

    @Test
    fun theDebugOptionsServiceRegistersTheStowedSensorAndStopsWhenTheOptionIsTurnedOff() {
        val sensorManager = app.getSystemService(SensorManager::class.java)!!
        val stowed = ShadowSensor.newInstance(65539)
        shadowOf(sensorManager).addSensor(stowed)
        // The action names the debug option, and the boolean extra set to true turns it on.
        val action = "action_debug_chop_chop_toast_errors"
        val on = Intent(app, DebugOptionsService::class.java).setAction(action).putExtra("extra_debug_option_state", true)
        // Counting listeners first keeps the +1 check independent of registrations made elsewhere.
        val before = shadowOf(sensorManager).listeners.size
        val controller = Robolectric.buildService(DebugOptionsService::class.java, on).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before + 1, shadowOf(sensorManager).listeners.size)

        // A single reading of 1 from that sensor must raise the toast Stowed.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(stowed).setValues(floatArrayOf(1f)).build())
        assertEquals("Stowed", ShadowToast.getTextOfLatestToast())

        // Sends the same intent with the extra set to false, as start id 2, to the same service
        // instance. The listener count must fall back and the service must stop itself.
        controller.withIntent(Intent(on).putExtra("extra_debug_option_state", false)).startCommand(0, 2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, shadowOf(sensorManager).listeners.size)
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }

    /** The game mode app's status provider, reporting game mode as active. */
    class GameModeStatusProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query returns one row whose only column holds the string true, whatever the uri or
         * arguments.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf("MOTO_GAME_MODE_ACTIVE_STATUS")).apply { addRow(arrayOf("true")) }
        /**
         * Writes are ignored: insert returns null, and delete and update report 0 rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }
}
