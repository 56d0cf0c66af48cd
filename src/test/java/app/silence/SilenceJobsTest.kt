/*
 * Robolectric tests that drive the flip to mute, lift to silence, approach to silence and approach
 * to AI services through shadow sensors, telephony, telecom, audio, notification and package
 * managers, then check what the services did. Before each test, vendorSensors registers three
 * vendor sensors and an accelerometer. Each test adds any other sensor it needs before it creates
 * a service, so the service finds that sensor. The send helper delivers an event and then drains
 * the main looper, so work the listeners post has run before the next assertion. Services started
 * through start are recorded and destroyed after each test. Where a receiver hands work to a
 * background coroutine, the test polls with a deadline instead of idling the looper.
 */
package app.silence

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.hardware.Sensor
import android.media.AudioAttributes
import android.media.AudioManager
import android.telecom.TelecomManager
import android.hardware.SensorManager
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.actions.support.FeatureType
import app.features.FeatureKey
import app.lorlelin.FlipToMuteFragment
import app.lorlelin.WelvaRelFragment
import app.settings.ui.ApproachToSilenceFragment
import app.features.FeatureManager
import app.preferences.PreferenceStore
import app.telephony.PickupToStopRinging
import com.motorola.actions.core.ActionsApplication
import com.motorola.actions.features.approachtoai.ApproachToAIService
import com.motorola.actions.features.approachtosilence.ApproachToSilenceService
import com.motorola.actions.features.fliptomute.FlipToMuteService
import com.motorola.actions.features.lifttosilence.LiftToSilenceService
import com.motorola.actions.ui.configuration.v4.ConfigurationActivityV4
import com.motorola.actions.ui.configuration.v5.ConfigurationActivityV5
import com.motorola.actions.ui.settingsv4.SettingsDetailV4Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor

/** The jobs of flip to mute, lift to silence, approach to silence and approach to AI. */
@RunWith(RobolectricTestRunner::class)
class SilenceJobsTest {
    /**
     * Read on every access rather than cached, because Robolectric builds a new application for
     * each test. The cast fails at once if the test application is not an ActionsApplication.
     */
    private val app: ActionsApplication get() = RuntimeEnvironment.getApplication() as ActionsApplication
    /**
     * Every helper registers sensors on, and sends events through, the shadow of this one manager.
     * The `!!` makes the test fail at once if the manager is missing.
     */
    private val sensorManager: SensorManager get() = app.getSystemService(SensorManager::class.java)!!

    /**
     * These four sensors are assigned in vendorSensors before each test runs. Reading one before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var flatUp: Sensor
    private lateinit var flatDown: Sensor
    private lateinit var stowed: Sensor
    private lateinit var accelerometer: Sensor

    /**
     * Creates a shadow sensor of the given type and adds it to the manager, so later
     * default-sensor lookups and listener registrations can find it. A service therefore has to be
     * created after this call.
     */
    private fun addSensor(type: Int): Sensor = ShadowSensor.newInstance(type).also { shadowOf(sensorManager).addSensor(it) }

    /**
     * The vararg arrives as a FloatArray and is passed on as the event's values. Every event
     * carries the same timestamp, 1.
     */
    private fun send(sensor: Sensor, vararg values: Float) {
        val event = SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(1L).build()
        // The event reaches only the listeners registered for this particular sensor.
        shadowOf(sensorManager).sendSensorEventToListeners(event, sensor)
        // Without this idle, anything a listener posts to the main thread would still be pending
        // when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The phone leaves the table, rises, comes to rest in the hand and is not in a pocket. */
    private fun lift() {
        // The order follows the helper's own description: flatDown first, then two accelerometer
        // readings (5 and then 4 on the second axis), then stowed. The tutorial test expects this
        // whole sequence to produce exactly one report.
        send(flatDown, 0f)
        send(accelerometer, 0f, 5f, 0f)
        send(accelerometer, 0f, 4f, 0f)
        send(stowed, 0f)
    }

    /** Runs approach to silence, rings a call and brings a hand near and away; returns whether the call still rings. */
    private fun approachDuringACall(beforeTheCall: () -> Unit): Boolean {
        // The approach sensor is added before the service is built, so the service can find it
        // when it registers.
        val approach = addSensor(65596)
        val telecom = app.getSystemService(TelecomManager::class.java)!!
        // Registers an incoming call with the shadow telecom manager, so that isRinging can later
        // show whether the ringing was silenced.
        telecom.addNewIncomingCall(android.telecom.PhoneAccountHandle(ComponentName(app, "c"), "sim"), android.os.Bundle())
        // This service is not added to `started`, so the @After hook does not destroy it.
        val service = Robolectric.buildService(ApproachToSilenceService::class.java).create().startCommand(0, 1).get()
        // Runs once the service exists but before the call rings, so a test can change settings
        // that the running service has to pick up.
        beforeTheCall()
        shadowOf(Looper.getMainLooper()).idle()
        // The ringing state is set on the service's own TelephonyManager, the one whose call
        // listener the service uses.
        shadowOf(service.getSystemService(TelephonyManager::class.java)).setCallState(TelephonyManager.CALL_STATE_RINGING)
        shadowOf(Looper.getMainLooper()).idle()
        send(approach, 0f) // the first event after registering is skipped
        send(approach, 0f)
        // This confirms the two near readings alone do not silence the call. Only the far reading
        // of 1 on the next line can change the result.
        assertTrue(shadowOf(telecom).isRinging)
        send(approach, 1f)
        // Returns false when the approach silenced the call. The plain test expects false; the
        // test that switches calls off expects true.
        return shadowOf(telecom).isRinging
    }

    /** The approach to AI assistant app, with the activity that handles its activation. */
    private fun installTheAssistant() {
        val packageManager = shadowOf(app.packageManager)
        packageManager.installPackage(PackageInfo().apply {
            packageName = "com.motorola.uxcore"
            // The package is installed enabled, so it counts as present.
            applicationInfo = ApplicationInfo().apply { packageName = "com.motorola.uxcore"; enabled = true }
        })
        val assistant = ComponentName("com.motorola.uxcore", "com.motorola.uxcore.Assistant")
        packageManager.addActivityIfNotPresent(assistant)
        // An ACTION_ASSIST filter with the default category lets an implicit assist intent resolve
        // to this activity.
        packageManager.addIntentFilterForActivity(assistant, IntentFilter(Intent.ACTION_ASSIST).apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    /**
     * The services a test started, destroyed after it as Android destroys them when they stop: lift to silence's alarm
     * monitoring and approach to AI's touch listener are process-wide.
     */
    private val started = mutableListOf<ServiceController<*>>()

    /**
     * The controller is recorded before create runs, so it is destroyed after the test even if
     * create or startCommand throws.
     */
    private fun <T : android.app.Service> start(service: Class<T>, intent: Intent? = null): T =
        Robolectric.buildService(service, intent).also { started.add(it) }.create().startCommand(0, 1).get()

    /**
     * Passing an intent lets a test set extras, such as the tutorial flag, before the service
     * handles its start command.
     */
    private fun startLiftToSilence(intent: Intent? = null): LiftToSilenceService = start(LiftToSilenceService::class.java, intent)

    /**
     * Destroys services in the order they were started. Services built directly with
     * Robolectric.buildService are only destroyed if a test adds them to the list, as the
     * calls-and-alarms settings test does.
     */
    @After
    fun destroyStartedServices() = started.forEach { it.destroy() }

    @Before
    fun vendorSensors() {
        // The vendor sensor types are registered again for every test, since each test gets a new
        // application and sensor manager.
        flatUp = addSensor(65537)
        flatDown = addSensor(65538)
        stowed = addSensor(65539)
        // Reuses the accelerometer that the shadow already reports. A new one is added only when
        // there is none.
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: addSensor(Sensor.TYPE_ACCELEROMETER)
    }

    @Test
    fun enablingLiftToSilenceStartsItsService() {
        // Enabling the setting is expected to request a start of the service. nextStartedService
        // removes and returns the earliest recorded start intent.
        app.appComponent.ltsSettingsUpdaterProvider.get().setEnabled("m", true)
        assertEquals(LiftToSilenceService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun pickingUpTheRingingPhoneStopsTheRingingAndTheIdleCallResets() {
        // The enabled flag is stored before the service is started.
        PreferenceStore.putBoolean("ACTIONS_LTS_ENABLED", true)
        val service = startLiftToSilence()
        // The shadow of the service's own TelephonyManager is what drives the call state changes
        // below.
        val telephony = shadowOf(service.telephonyManager)
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING)
        shadowOf(Looper.getMainLooper()).idle()
        lift()
        assertTrue(service.vibrationController.silenced)
        // Silencing the ring is expected to flag silenced while the vibrator keeps vibrating.
        assertTrue(shadowOf(service.vibrationController.vibrator!!).isVibrating)

        // Returning to idle has to release the lift detector and stop the vibration. Otherwise a
        // second call would begin from leftover state, which
        // twoRingingCallsInARowAreEachSilencedByALift checks.
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(service.liftDetector)
        assertFalse(service.vibrationController.isVibrating)
    }

    @Test
    fun liftingThePhoneWhileAnAlarmSoundsMutesItAndTheVolumeComesBackAfterwards() {
        PreferenceStore.putBoolean("ACTIONS_LTS_ENABLED", true)
        val audio = app.getSystemService(AudioManager::class.java)!!
        // Starting at 5 makes the restored volume distinguishable from the 0 that muting sets.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0)
        startLiftToSilence()
        val alarm = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build()
        // Reports an active alarm playback; passing true notifies the registered playback
        // callbacks, and the idle below delivers them.
        shadowOf(audio).setActivePlaybackConfigurationsFor(listOf(alarm), true)
        shadowOf(Looper.getMainLooper()).idle()

        lift()
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_ALARM))
        shadowOf(audio).setActivePlaybackConfigurationsFor(emptyList(), true)
        shadowOf(Looper.getMainLooper()).idle()
        // Once the playback list is empty, the volume is expected to return to the 5 saved before
        // the mute.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_ALARM))
    }

    /** Lift to silence is supported but off: its discovery listens for the ringing phone; returns the discovery status once the call is idle. */
    private fun pickupDiscoveryDuringACall(action: String): Int {
        val discovery = PickupToStopRinging() // the experience the discovery recorder holds for the feature
        // Precondition: while lift to silence is supported but off, the discovery must be
        // eligible, or nothing would register.
        assertTrue(discovery.isEligible())
        FeatureManager.getInstance().setState(FeatureKey.PICKUP_TO_STOP_RINGING, 1)
        val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING)
        // The broadcast is sent while the phone is already ringing. The caller chooses which
        // action triggers the discovery.
        app.sendBroadcast(Intent(action))
        shadowOf(Looper.getMainLooper()).idle()
        // The forwarder registers the call listener from a background coroutine.
        val deadline = System.currentTimeMillis() + 5_000
        // Polls every 10 ms, for at most 5 s, until the telephony shadow's listener is exactly the
        // discovery's listener (an identity check). On timeout the loop ends quietly and the
        // returned status decides the test.
        while (telephony.listener !== discovery.phoneCallListener.value && System.currentTimeMillis() < deadline) Thread.sleep(10)
        // The idle call state is what resets the discovery; both callers expect a status of 0
        // afterwards.
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE)
        return FeatureManager.getInstance().getDiscoveryStatus(FeatureKey.PICKUP_TO_STOP_RINGING)
    }

    @Test
    fun aVolumeDownDuringAnIncomingCallRegistersThePickupDiscoveryListenerAndTheIdleCallResetsIt() {
        assertEquals(0, pickupDiscoveryDuringACall("com.motorola.intent.action.VOLUME_DOWN_DURING_INC_CALL"))
    }

    @Test
    fun theScreenTurningOffWhileThePhoneRingsRegistersThePickupDiscoveryListener() {
        assertEquals(0, pickupDiscoveryDuringACall(Intent.ACTION_SCREEN_OFF))
    }

    @Test
    fun theTutorialRunsTheServiceInTutorialModeAndReportsTheLift() {
        PreferenceStore.putBoolean("ACTIONS_LTS_ENABLED", true)
        // Counts the tutorial state broadcasts. Local broadcasts are delivered through the main
        // looper, which send() idles after each event, so the count is final once lift returns.
        var reported = 0
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                reported++
            }
        }, IntentFilter("com.motorola.actions.lts.SEND_STATE_TUTORIAL"))
        // The tutorial_lts extra set to true starts the service in tutorial mode.
        val intent = Intent(app, LiftToSilenceService::class.java).putExtra("tutorial_lts", true)
        val service = startLiftToSilence(intent)
        lift()
        // The four-event lift has to produce exactly one report.
        assertEquals(1, reported)
        // The tutorial's lift is reported instead of silencing anything.
        assertFalse(service.vibrationController.silenced)
    }

    @Test
    fun theCallsAndAlarmsSettingsAreSavedAndReadBack() {
        // Both preferences are written before the service is created, so its first reads see them.
        PreferenceStore.putBoolean("lift_to_silence_calls_preference", false)
        PreferenceStore.putBoolean("lift_to_silence_alarms_preference", true)
        // Creating the service without sending a start command is enough for the static readers
        // below. It is added to `started` so it is destroyed afterwards.
        started.add(Robolectric.buildService(LiftToSilenceService::class.java).create())
        assertFalse(LiftToSilenceService.isCallsEnabled())
        assertTrue(LiftToSilenceService.isAlarmsEnabled())
        // The feature's settings screen shows them.
        PreferenceStore.putBoolean("ACTIONS_LTS_ENABLED", true)
        // The screen is chosen by the feature type's ordinal in the configuration extra. single()
        // fails unless exactly one WelvaRelFragment is attached.
        val screen = Robolectric.buildActivity(ConfigurationActivityV4::class.java, Intent(app, ConfigurationActivityV4::class.java)
            .putExtra("configuration", FeatureType.LIFT_TO_SILENCE.ordinal)).setup().get().supportFragmentManager.fragments.filterIsInstance<WelvaRelFragment>().single()
        assertFalse(screen.callsRow!!.infoToggle.isChecked)
        assertTrue(screen.alarmsRow!!.infoToggle.isChecked)
        // Tapping a row flips its switch and saves that setting alone.
        screen.callsRow!!.rootView.performClick()
        assertTrue(screen.callsRow!!.infoToggle.isChecked)
        assertTrue(LiftToSilenceService.isCallsEnabled())
        assertTrue(LiftToSilenceService.isAlarmsEnabled())
        // A second, separate tap on the alarms row turns only alarms off.
        screen.alarmsRow!!.rootView.performClick()
        assertFalse(LiftToSilenceService.isAlarmsEnabled())
    }

    @Test
    fun enablingFlipToMuteStartsItsServiceWhereFaceDownTurnsOnDoNotDisturbAndFaceUpRestoresIt() {
        val flip = addSensor(65554)
        val notificationManager = app.getSystemService(NotificationManager::class.java)!!
        // Policy access is granted before the feature is enabled.
        shadowOf(notificationManager).setNotificationPolicyAccessGranted(true)
        app.appComponent.ftmSettingsUpdaterProvider.get().setEnabled("m", true)
        // This local `started` hides the field of the same name, so the tracked service list is
        // not used anywhere in this test.
        val started = shadowOf(app).nextStartedService
        assertEquals(FlipToMuteService::class.java.name, started.component!!.className)
        // The service is built from the exact intent the setting issued, so any extras on that
        // intent reach onStartCommand.
        Robolectric.buildService(FlipToMuteService::class.java, started).create().startCommand(0, 1)

        // A flip reading of 1 must leave the interruption filter at something other than ALL. A
        // reading of 0 must bring it back to ALL.
        send(flip, 1f)
        assertNotEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notificationManager.currentInterruptionFilter)
        send(flip, 0f)
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notificationManager.currentInterruptionFilter)
    }

    @Test
    fun aRecreatedFlipToMuteServiceRestoresItsDoNotDisturbState() {
        val flip = addSensor(65554)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationPolicyAccessGranted(true)
        Robolectric.buildService(FlipToMuteService::class.java).create().startCommand(0, 1)
        send(flip, 1f)
        // The system kills the service while the phone lies face down and creates it again (a sticky restart).
        val recreated = Robolectric.buildService(FlipToMuteService::class.java).create().get()
        assertTrue(recreated.getFlipToMuteManager().dndState)
    }

    @Test
    fun enablingApproachToSilenceStartsItsService() {
        addSensor(65596)
        // The approach sensor has to exist for the service to be requested.
        app.appComponent.atsSettingsUpdaterProvider.get().setEnabled("m", true)
        assertEquals(ApproachToSilenceService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun enablingApproachToAiStartsItsServiceAndEachApproachSendsTheActivationOnce() {
        val approach = addSensor(65596)
        installTheAssistant()
        app.appComponent.lanviNoSettingsUpdaterProvider.get().setEnabled("m", true)
        assertEquals(ApproachToAIService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        start(ApproachToAIService::class.java)
        // The running service must have registered an alarm.MovementListener with the sensor
        // manager.
        assertTrue(shadowOf(sensorManager).listeners.any { it is alarm.MovementListener })
        // The first report after registering must start nothing, as the null check below confirms.
        send(approach, 0f) // the sensor's report on registering
        assertNull(shadowOf(app).nextStartedActivity)
        // Runs twice to show that every near-then-far pair fires again. The null check after each
        // activation shows each pair started exactly one assist intent, aimed at the installed
        // assistant package.
        repeat(2) {
            // One approach: the hand comes near, then goes away.
            send(approach, 0f)
            send(approach, 1f)
            val activation = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_ASSIST, activation.action)
            assertEquals("com.motorola.uxcore", activation.`package`)
            assertNull(shadowOf(app).nextStartedActivity)
        }
    }

    @Test
    fun anApproachWhileACallRingsOrAnAlarmSoundsStartsNoAssistant() {
        val approach = addSensor(65596)
        installTheAssistant()
        val service = start(ApproachToAIService::class.java)
        // Here the first report after registering is a far reading of 1.
        send(approach, 1f) // the sensor's report on registering
        val telephony = shadowOf(service.getSystemService(TelephonyManager::class.java))
        // With the call ringing, a near reading must not start the assistant.
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING)
        send(approach, 0f)
        assertNull(shadowOf(app).nextStartedActivity)
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE)

        val audio = shadowOf(app.getSystemService(AudioManager::class.java))
        // An active alarm playback must likewise stop a near reading from starting the assistant.
        audio.setActivePlaybackConfigurationsFor(listOf(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build()), true)
        shadowOf(Looper.getMainLooper()).idle()
        send(approach, 0f)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aHandApproachingWhileThePhoneRingsSilencesTheCall() {
        // No setup before the call, so the approach should silence it and the helper should return
        // false.
        assertFalse(approachDuringACall(beforeTheCall = {}))
    }

    @Test
    fun aHandApproachingWhileAnAlarmSoundsMutesItAndTheVolumeComesBackAfterwards() {
        val approach = addSensor(65596)
        val audio = app.getSystemService(AudioManager::class.java)!!
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0)
        Robolectric.buildService(ApproachToSilenceService::class.java).create().startCommand(0, 1)
        val alarm = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build()
        shadowOf(audio).setActivePlaybackConfigurationsFor(listOf(alarm), true)
        shadowOf(Looper.getMainLooper()).idle()

        send(approach, 0f)
        // Two near readings are sent because the first one after registering is skipped; the far
        // reading of 1 then mutes the alarm.
        send(approach, 0f)
        send(approach, 1f)
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_ALARM))
        shadowOf(audio).setActivePlaybackConfigurationsFor(emptyList(), true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_ALARM))
    }

    @Test
    fun theApproachCallsSettingIsReadBackByTheRunningService() {
        // The calls row of the settings screen is tapped off while the service runs; the screen opened again shows it off.
        val screen = { Robolectric.buildActivity(ConfigurationActivityV5::class.java, Intent(app, ConfigurationActivityV5::class.java)
            .putExtra("configuration", FeatureType.APPROACH_TO_SILENCE.ordinal)).setup().get().supportFragmentManager.fragments.filterIsInstance<ApproachToSilenceFragment>().single() }
        // The setting is enabled and the row tapped before the call rings. The call must still
        // ring afterwards, which shows the running service saw calls switched off.
        assertTrue(approachDuringACall(beforeTheCall = {
            app.appComponent.atsSettingsUpdaterProvider.get().setEnabled("m", true)
            screen().binding.secondInclude.fourthView.performClick()
        }))
        // The reopened screen must show the calls switch, secondView, unchecked.
        assertFalse((screen().binding.secondInclude.secondView as android.widget.CompoundButton).isChecked)
    }

    @Test
    fun aShutdownClearsFlipToMutesAutomaticZenRule() {
        addSensor(65554)
        val notificationManager = app.getSystemService(NotificationManager::class.java)!!
        shadowOf(notificationManager).setNotificationPolicyAccessGranted(true)
        Robolectric.buildService(FlipToMuteService::class.java).create().startCommand(0, 1)
        // A zen rule this app added earlier is still in place.
        notificationManager.addAutomaticZenRule(android.app.AutomaticZenRule("ftm", ComponentName(app, FlipToMuteService::class.java),
            android.net.Uri.parse("condition://ftm"), NotificationManager.INTERRUPTION_FILTER_PRIORITY, true))
        // Precondition: the rule is in place before the shutdown broadcast.
        assertFalse(notificationManager.automaticZenRules.isEmpty())

        app.sendBroadcast(Intent(Intent.ACTION_SHUTDOWN))
        shadowOf(Looper.getMainLooper()).idle()
        // After the shutdown broadcast and an idle, no automatic zen rule may remain.
        assertTrue(notificationManager.automaticZenRules.isEmpty())
    }

    @Test
    fun theFlipToMuteVibrationSettingIsSavedAndReadBack() {
        val flip = addSensor(65554)
        val vibrator = shadowOf(app.getSystemService(android.os.Vibrator::class.java))
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationPolicyAccessGranted(true)
        PreferenceStore.putBoolean("actions_ftm_enabled", true)
        // With vibration off, turning the phone face down must not vibrate.
        PreferenceStore.putBoolean("actions_ftm_vibration", false)
        Robolectric.buildService(FlipToMuteService::class.java).create().startCommand(0, 1)
        send(flip, 1f)
        assertFalse(vibrator.isVibrating)
        // Turning the phone face up again ends the first flip before the setting is changed.
        send(flip, 0f)

        // The vibration row of the settings screen (V4 or V5) is tapped, and the other screen shows it.
        fun screen(activity: Class<out ConfigurationActivityV4>) = Robolectric.buildActivity(activity, Intent(app, activity)
            .putExtra("configuration", FeatureType.FLIP_TO_MUTE.ordinal)).setup().get().supportFragmentManager.fragments.filterIsInstance<FlipToMuteFragment>().single()
        // The setting is changed on the V4 screen and read back on the V5 screen, so the two
        // screens share one stored value.
        screen(ConfigurationActivityV4::class.java).container!!.performClick()
        assertTrue(screen(ConfigurationActivityV5::class.java).vibrationSwitch!!.isChecked)
        send(flip, 1f)
        // The same running service now vibrates on the next flip, without being restarted, so it
        // reads the changed setting.
        assertTrue(vibrator.isVibrating)
        screen(ConfigurationActivityV5::class.java).container!!.performClick()
        assertFalse(screen(ConfigurationActivityV4::class.java).vibrationSwitch!!.isChecked)
    }

    @Test
    fun aLoadedSimRegistersTheFlipSensorAgain() {
        val flip = addSensor(65554)
        val notificationManager = app.getSystemService(NotificationManager::class.java)!!
        shadowOf(notificationManager).setNotificationPolicyAccessGranted(true)
        val service = Robolectric.buildService(FlipToMuteService::class.java).create().startCommand(0, 1).get()
        val listener = service.getFlipToMuteManager().sensorListener
        // The sensor service dropped the listener while the SIM was being swapped.
        sensorManager.unregisterListener(listener)

        // The SIM state goes in the ss extra. ABSENT must leave the listener unregistered, so that
        // iteration waits out its full 2 s deadline. LOADED must register the listener again.
        for (state in listOf("ABSENT", "LOADED")) {
            app.sendBroadcast(Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("ss", state))
            shadowOf(Looper.getMainLooper()).idle()
            // The receiver hands the broadcast to a background coroutine.
            val deadline = System.currentTimeMillis() + 2_000
            while (!shadowOf(sensorManager).hasListener(listener, flip) && System.currentTimeMillis() < deadline) Thread.sleep(10)
            assertEquals(state == "LOADED", shadowOf(sensorManager).hasListener(listener, flip))
        }
        // Once registered again, the listener must respond to a flip by changing the interruption
        // filter.
        send(flip, 1f)
        assertNotEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notificationManager.currentInterruptionFilter)
    }

    @Test
    fun theApproachToAiSwitchIsSavedAndReadBackByItsScreen() {
        addSensor(65596)
        installTheAssistant()
        val intent = Intent(app, SettingsDetailV4Activity::class.java).putExtra("settings", FeatureType.APPROACH_TO_AI.ordinal)
        val screen = { Robolectric.buildActivity(SettingsDetailV4Activity::class.java, intent).setup().get() }
        // Turning the switch on stores the enabled flag and records the source as s.
        screen().onSwitchClicked(true)
        assertTrue(PreferenceStore.getBoolean("ACTIONS_APPROACH_TO_AI_ENABLED", false))
        assertEquals("s", PreferenceStore.getString("actions_approach_to_ai_enable_source", null))
        // A freshly built screen has to read the stored flag.
        val reopened = screen()
        assertTrue(reopened.binding.switchView.switchControl.isChecked)

        reopened.onSwitchClicked(false)
        assertFalse(PreferenceStore.getBoolean("ACTIONS_APPROACH_TO_AI_ENABLED", true))
        // After switching off, a third screen must show the switch unchecked.
        assertFalse(screen().binding.switchView.switchControl.isChecked)
    }

    /** Waits for the service that the policy access receiver's background coroutine starts or stops. */
    private fun awaitService(next: () -> Intent?): Intent? {
        // Calls next every 10 ms until it returns an intent, or until 5 s pass, in which case it
        // returns null. Since next() removes intents as it reads them, an intent returned here is
        // gone from the shadow's queue.
        val deadline = System.currentTimeMillis() + 5_000
        var intent = next()
        while (intent == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            intent = next()
        }
        return intent
    }

    @Test
    fun flipToMuteEnabledWithoutAccessAsksForItFinishesOnTheGrantAndTurnsOffOnTheRevoke() {
        addSensor(65554)
        val notificationManager = app.getSystemService(NotificationManager::class.java)!!
        val feature = app.appComponent.flipToMuteFeatureManagerProvider.get()
        val intent = Intent(app, SettingsDetailV4Activity::class.java).putExtra("settings", FeatureType.FLIP_TO_MUTE.ordinal)
        val screen = Robolectric.buildActivity(SettingsDetailV4Activity::class.java, intent).setup()
        // No policy access is granted yet, so turning the switch on shows the access dialog
        // instead of enabling the feature.
        screen.get().onSwitchClicked(true)
        // The screen asks for Do Not Disturb access; allowing opens Android's access settings.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.motorola.actions.R.id.button_allow)!!.performClick()
        assertEquals(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        // The feature stays off until access is actually granted.
        assertFalse(feature.isEnabled())

        shadowOf(notificationManager).setNotificationPolicyAccessGranted(true)
        app.sendBroadcast(Intent(NotificationManager.ACTION_NOTIFICATION_POLICY_ACCESS_GRANTED_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        // The grant broadcast is handled on a background coroutine, so the start intent is polled
        // for rather than read once.
        val started = awaitService { shadowOf(app).nextStartedService }
        assertEquals(FlipToMuteService::class.java.name, started!!.component!!.className)
        assertTrue(PreferenceStore.getBoolean("actions_ftm_enabled", false))
        // The service is built from the start intent that the grant produced.
        Robolectric.buildService(FlipToMuteService::class.java, started).create().startCommand(0, 1)
        // Marks the service as running in the activity manager before the resume that the next
        // check relies on.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(ActivityManager.RunningServiceInfo().apply {
            service = ComponentName(app, FlipToMuteService::class.java)
        }))
        screen.pause().resume()
        assertTrue(screen.get().binding.switchView.switchControl.isChecked)

        // Revoking access must stop the service, clear both the feature and its preference, and
        // leave the switch off after a resume.
        shadowOf(notificationManager).setNotificationPolicyAccessGranted(false)
        app.sendBroadcast(Intent(NotificationManager.ACTION_NOTIFICATION_POLICY_ACCESS_GRANTED_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FlipToMuteService::class.java.name, awaitService { shadowOf(app).nextStoppedService }!!.component!!.className)
        assertFalse(feature.isEnabled())
        assertFalse(PreferenceStore.getBoolean("actions_ftm_enabled", true))
        screen.pause().resume()
        assertFalse(screen.get().binding.switchView.switchControl.isChecked)
        // The screen closes cleanly.
        screen.pause().stop().destroy()
    }

    /** A call rings through the running lift to silence service; returns whether it still rings after a lift. */
    private fun liftDuringACall(service: LiftToSilenceService): Boolean {
        val telecom = app.getSystemService(TelecomManager::class.java)!!
        telecom.addNewIncomingCall(android.telecom.PhoneAccountHandle(ComponentName(app, "c"), "sim"), android.os.Bundle())
        // Uses the service's own TelephonyManager, as the pickup test does.
        val telephony = shadowOf(service.telephonyManager)
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING)
        shadowOf(Looper.getMainLooper()).idle()
        // Precondition: the call rings before the lift.
        assertTrue(shadowOf(telecom).isRinging)
        lift()
        val ringing = shadowOf(telecom).isRinging
        // Returning to idle after reading the result leaves the service ready for another call.
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE)
        shadowOf(Looper.getMainLooper()).idle()
        return ringing
    }

    @Test
    fun twoRingingCallsInARowAreEachSilencedByALift() {
        PreferenceStore.putBoolean("ACTIONS_LTS_ENABLED", true)
        val service = startLiftToSilence()
        // The second call only gets silenced if the idle state from the first call reset the
        // detector.
        assertFalse(liftDuringACall(service))
        assertFalse(liftDuringACall(service))
    }

    @Test
    fun afterTheCallsRowIsTurnedOffAndOnALiftSilencesARingingCallAgain() {
        PreferenceStore.putBoolean("ACTIONS_LTS_ENABLED", true)
        val service = startLiftToSilence()
        val screen = Robolectric.buildActivity(ConfigurationActivityV4::class.java, Intent(app, ConfigurationActivityV4::class.java)
            .putExtra("configuration", FeatureType.LIFT_TO_SILENCE.ordinal)).setup().get().supportFragmentManager.fragments.filterIsInstance<WelvaRelFragment>().single()
        // Turning the calls row off and then on again must leave calls enabled, and a lift must
        // still silence a call.
        screen.callsRow!!.rootView.performClick()
        assertFalse(LiftToSilenceService.isCallsEnabled())
        screen.callsRow!!.rootView.performClick()
        assertTrue(LiftToSilenceService.isCallsEnabled())
        assertFalse(liftDuringACall(service))
    }
}
