/*
 * Robolectric tests that drive the battery protection, smart battery and optimized charging
 * features through their own entry points (view model updaters, the service, receivers, the config
 * content provider, activities and dialogs), then check what they store, post or show. Several
 * tests share four helpers: battery sends a sticky ACTION_BATTERY_CHANGED plus an optional plug
 * action, startStateMachine starts the service and waits until its state machine listens for
 * plugging, waitFor polls both the main looper and the machine's looper, and upperLimit reads the
 * charge limit back from the provider. A test that needs the machine calls startStateMachine
 * before it sends battery states and passes the returned machine to every waitFor.
 */
package app.battery

import android.app.NotificationManager
import android.app.AlarmManager
import android.content.ComponentName
import android.os.BatteryManager
import android.provider.Settings
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.motorola.actions.features.valbevex.BatteryScheduleAlarmReceiver
import com.motorola.actions.ui.androidsettings.battery.optimizedcharging.ValbeVexOptimizedChargingActivity
import com.motorola.actions.ui.androidsettings.battery.protection.JalviBexActivity
import com.motorola.mya.engine.ContextEngineStandIn
import com.motorola.mya.lib.engine.CEConstants
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.PowerManager
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.preference.SwitchPreference
import com.motorola.actions.ui.androidsettings.battery.overchargeprotection.ValbeVexOverchargeProtectionActivity
import app.format.NumberFormatter
import app.pagelist.OverchargeTutorialDialog
import app.pagelist.nextButton
import app.preferences.PreferenceStore
import app.tasks.PowerStateEvent
import app.schedule.JalviBexManager
import app.schedule.TimeUtils
import app.welnolio.JalviBexSchedule
import app.welnolio.JalviBexStateUpdater
import app.welnolio.ProtectionMode
import app.welnolio.ScheduleType
import app.welnolio.ValbeVexViewModel
import com.motorola.actions.R
import com.motorola.actions.core.ActionsApplication
import com.motorola.actions.features.valbevex.ValbeVexService
import com.motorola.actions.ui.tutorial.valbevex.welcome.ValbeVexInformationActivity
import com.motorola.aiservices.sdk.optimizedcharging.data.PEStatus
import com.motorola.android.provider.MotorolaSettings
import norretec.PowerSaveReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import valbevex.ValbeVexThread
import java.time.Duration

/** The jobs of smart battery, battery protection and optimized charging. */
@RunWith(RobolectricTestRunner::class)
class BatteryJobsTest {
    /**
     * Read on each access rather than stored, so each test gets the application Robolectric set up
     * for it; the cast gives access to appComponent.
     */
    private val app: ActionsApplication get() = RuntimeEnvironment.getApplication() as ActionsApplication

    /**
     * Runs the tasks already due on the main looper; posted work, delivered broadcasts and
     * fragment transactions wait there until a test calls this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun batteryProtectionChoicesAreShownAndSaved() {
        val viewModel = ValbeVexViewModel()
        // Each updater is chosen by index and called with one choice; as the asserts below show, 0
        // takes the switch, 1 the protection mode, 2 the schedule type and 3 the schedule.
        JalviBexStateUpdater(viewModel, 0)(true)
        JalviBexStateUpdater(viewModel, 1)(ProtectionMode.SCHEDULED)
        JalviBexStateUpdater(viewModel, 2)(ScheduleType.RANGE)
        JalviBexStateUpdater(viewModel, 3)(JalviBexSchedule(23, 15, 7, 0))
        // The vendor setting, the preferences the controllers read, and the screen's state.
        assertEquals(1, MotorolaSettings.Secure.getInt(app.contentResolver, "battery_protection_enabled", 0))
        assertTrue(PreferenceStore.getBoolean("battery_protection_enabled", false))
        // The scheduled mode reads back as 1 here, the same value the view model's battery status
        // flow must carry below.
        assertEquals(1, JalviBexManager.getCurrentMode())
        // A freshly built schedule is compared, so this passes only if JalviBexSchedule compares
        // by value.
        assertEquals(JalviBexSchedule(23, 15, 7, 0), JalviBexManager.schedule)
        // No idle comes before these reads, so the updaters must change the view model's state
        // synchronously.
        val state = viewModel.state.value
        assertTrue(state.isSwitchChecked)
        assertEquals(ProtectionMode.SCHEDULED, state.currentDetectionMode)
        assertEquals(ScheduleType.RANGE, state.currentScheduleMode)
        assertEquals(1, viewModel.batteryStatus.modeFlow.value)
    }

    @Test
    fun serviceStartWatchesTheBatteryLevelAndChargeNowStopsTheLimit() {
        // create() and startCommand(0, 1) run onCreate and onStartCommand with flags 0 and start
        // id 1, as for a first start; get() returns the live service.
        val service = Robolectric.buildService(ValbeVexService::class.java).create().startCommand(0, 1).get()
        // The service's start work is posted, so the main looper must run before the battery
        // receiver is registered.
        idle()
        // Only checks that some receiver listens for ACTION_BATTERY_CHANGED, not which component
        // registered it.
        assertTrue(shadowOf(app).registeredReceivers.any { it.intentFilter.hasAction(Intent.ACTION_BATTERY_CHANGED) })
        // The running notification's "charge now" action.
        service.pdValbeVexController.registerActiveNotificationReceiver()
        // Android hands the action to the registered receiver once; Robolectric ignores the package
        // of the receiver's forward to the Moto app and would hand it back without end.
        val chargeNow = Intent("com.motorola.actions.valbevex.ACTION_DISABLE_SMART_BATTERY")
        // first throws when no registered receiver has the action, so this also proves
        // registerActiveNotificationReceiver registered one.
        shadowOf(app).registeredReceivers.first { it.intentFilter.hasAction(chargeNow.action) }
            .broadcastReceiver.onReceive(app, chargeNow)
        // Compared with the resource string as the current locale resolves it, so the check holds
        // in any language.
        assertEquals(app.getString(R.string.smart_battery_optimized_charging_detail_charge_now_toast), ShadowToast.getTextOfLatestToast())
        // Only the target package of the forwarded broadcast is checked, not its action or extras.
        assertTrue(shadowOf(app).broadcastIntents.any { it.`package` == "com.motorola.moto" })
    }

    @Test
    fun theChargeTimeFrom80To100IsMeasuredOnceAndLaterFullBroadcastsKeepIt() {
        val service = Robolectric.buildService(ValbeVexService::class.java).create().startCommand(0, 1).get()
        idle()
        // The 80% broadcast while plugged into AC starts the timing.
        battery(80, BatteryManager.BATTERY_PLUGGED_AC)
        // idleFor moves the main looper's clock 30 minutes ahead and runs what falls due in that
        // span, so the monitor sees 30 minutes between the two broadcasts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30))
        battery(100, BatteryManager.BATTERY_PLUGGED_AC)
        // 30 minutes with the 10% margin.
        assertEquals(33, service.pdValbeVexController.batteryLevelMonitor.retrieveRechargeTime())
        // The phone stays plugged in at 100%, and the battery keeps reporting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60))
        // Another full broadcast an hour later must not redo the measurement; a new one would
        // change the stored 33.
        battery(100, BatteryManager.BATTERY_PLUGGED_AC)
        assertEquals(33, service.pdValbeVexController.batteryLevelMonitor.retrieveRechargeTime())
    }

    @Test
    fun aPredictedUnplugTimeIsSavedAndAPastOneIsRefused() {
        // The handler the prediction service calls back is taken from the app component, and
        // onPredict is called on it directly.
        val callback = app.appComponent.aiServicesHandlerProvider.get()
        // Two hours ahead: 2 × 60 × 60 × 1000 = 7,200,000 ms added to now, so the predicted unplug
        // lies in the future.
        val unplug = System.currentTimeMillis() + 2 * 60 * 60 * 1000L
        callback.onPredict(PEStatus(0, 0), unplug)
        // The expected value goes through TimeUtils.toMinutesOfDay, so the check compares the
        // stored form, not the millisecond timestamp.
        assertEquals(TimeUtils.toMinutesOfDay(unplug), callback.repository.getTerminationTimeInMinutes())
        // readBoolean names the preferences file; the ready flag is set once a prediction is
        // accepted.
        assertTrue(PreferenceStore.readBoolean("com.motorola.actions_preferences", "smart_battery_is_maya_prediction_ready_to_get", false))
        // One minute (60,000 ms) in the past is sent to the same handler.
        callback.onPredict(PEStatus(0, 0), System.currentTimeMillis() - 60_000L)
        // The default is true here, so the assertion passes only if false was actually written,
        // not if the key is merely missing.
        assertFalse(PreferenceStore.readBoolean("com.motorola.actions_preferences", "smart_battery_is_maya_prediction_ready_to_get", true))
    }

    @Test
    fun powerSaveModeShowsTheBatterySaverNotificationAndLeavingItClearsIt() {
        // Built and called directly, without registering, so only the receiver's onReceive is
        // exercised.
        val receiver = PowerSaveReceiver(app)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The intent carries no extras, so the receiver must get the mode from elsewhere; the test
        // sets it on the shadow PowerManager before each call.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsPowerSaveMode(true)
        receiver.onReceive(app, Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
        // Exactly one, so entering power save posts no other notification alongside it.
        assertEquals(1, notifications.allNotifications.size)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsPowerSaveMode(false)
        receiver.onReceive(app, Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
        // Leaving power save must remove the notification, not replace it with another.
        assertEquals(0, notifications.allNotifications.size)
    }

    @Test
    fun configProviderAnswersTheSettingsQuery() {
        // Stored through the repository; the provider must read the same store for the query below
        // to return 80.
        app.appComponent.valbeVexRepositoryProvider.get().setUpperLimit(80)
        val uri = Uri.parse("content://com.motorola.batteryconfiguration/config")
        // !! fails the test if the provider returns no cursor, and use closes the cursor
        // afterwards.
        app.contentResolver.query(uri, arrayOf("charging_upper_limit"), null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            // Column 0 is the only one requested.
            assertEquals(80, it.getInt(0))
        }
        // A column the provider does not know gets no cursor.
        assertEquals(null, app.contentResolver.query(uri, arrayOf("other"), null, null, null))
        // An unknown path is not answered.
        val other = Uri.parse("content://com.motorola.batteryconfiguration/other")
        // Both unknown cases give null rather than an empty cursor or an exception.
        assertEquals(null, app.contentResolver.query(other, null, null, null, null))
    }

    @Test
    fun informationScreenShowsTheChargeLimitAndItsButtonFinishesIt() {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // when looked up.
        val activity = Robolectric.buildActivity(ValbeVexInformationActivity::class.java).setup().get()
        idle()
        val text = activity.findViewById<TextView>(R.id.smart_battery_information_text)!!.text.toString()
        // Compared with NumberFormatter's rendering of 80, so locale digits match; the text itself
        // is the failure message.
        assertTrue(text, text.contains(NumberFormatter.format(80)))
        // The included button bar is the root's last child; its first button finishes the screen.
        val root = activity.findViewById<ViewGroup>(R.id.contentRoot)!!
        (root.getChildAt(root.childCount - 1) as ViewGroup).getChildAt(0).performClick()
        // Lets any work posted by the click run before isFinishing is read.
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun overchargeTutorialStepsThroughItsPagesAndSavesThatItWasShown() {
        // A plain FragmentActivity hosts the dialog; the V5 theme is set before the dialog is
        // shown so its views inflate with that theme.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.ActionsAppThemeV5)
        val dialog = OverchargeTutorialDialog()
        dialog.show(activity.supportFragmentManager, "tutorial")
        // show commits a fragment transaction, which only runs once the main looper idles.
        idle()
        // The flag is already set after showing alone, so it is written on display, not when the
        // tutorial ends.
        assertTrue(PreferenceStore.getBoolean("key_rationale_shown", false))
        // createPages is called again only to count the pages; the adapter must hold every one of
        // them.
        assertEquals(dialog.createPages().size, dialog.tutorialPageAdapter.itemCount)
        dialog.binding.tabs.nextButton.performClick()
        idle()
        // Pages count from 0, so one tap on next lands on 1, the second page.
        assertEquals(1, dialog.viewPager2.currentItem)
    }

    @Test
    fun protectionLimitsTheChargeAfterLongChargingAndUnpluggingLiftsIt() {
        val viewModel = ValbeVexViewModel()
        JalviBexStateUpdater(viewModel, 0)(true)
        JalviBexStateUpdater(viewModel, 1)(ProtectionMode.SCHEDULED)
        // Sends the schedule alarm's start action straight to its receiver class before the
        // machine starts.
        app.sendBroadcast(Intent(app, BatteryScheduleAlarmReceiver::class.java)
            .putExtra("battery_schedule_action_type", "battery_schedule_action_start"))
        // Started after protection is switched on, so the machine begins with it on.
        val machine = startStateMachine()
        // The sticky state shows 40% on AC before POWER_CONNECTED is sent.
        battery(40, BatteryManager.BATTERY_PLUGGED_AC, Intent.ACTION_POWER_CONNECTED)
        // The state's printed form is compared, so this relies on PowerStateEvent's toString
        // including its argument.
        waitFor(machine) { state(machine) == "PowerStateEvent(1)" }
        // A level change without an action only replaces the sticky battery state.
        battery(60, BatteryManager.BATTERY_PLUGGED_AC)
        // Three days plugged in: the persistent limit's alarm goes off.
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // single needs exactly one ACTION_TIMEOUT alarm; its PendingIntent is sent by hand instead
        // of moving the clock days ahead.
        alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.action == "ACTION_TIMEOUT" }.operation!!.send()
        // The limit is read back through the config provider, as an outside reader would.
        waitFor(machine) { upperLimit() == 80 }
        // A notification under id 22 must exist once the limit is set.
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(22) != null)
        // Plugged 0 in the sticky state plus POWER_DISCONNECTED is how unplugging is sent.
        battery(80, 0, Intent.ACTION_POWER_DISCONNECTED)
        // The limit reads back as -1 once unplugging has lifted it.
        waitFor(machine) { upperLimit() == -1 }
    }

    /** Starts the service as the app does; its INIT starts the state machine, which then listens for plugging. */
    private fun startStateMachine(): ValbeVexThread {
        // Written before the service is built, so the setting is already there when the service
        // starts.
        Settings.Secure.putInt(app.contentResolver, "user_setup_complete", 1)
        // The device grants the app the vendor permission that its own alarms' receivers ask of senders.
        shadowOf(app).grantPermissions("com.motorola.permission.WRITE_SECURE_SETTINGS")
        // workerThread is the controller's state machine thread, taken from the started service.
        val machine = Robolectric.buildService(ValbeVexService::class.java).create().startCommand(0, 1).get().pdValbeVexController.workerThread
        // Waits until INIT has handed over to a PowerStateEvent state, so the battery states the
        // caller sends next reach a machine that listens for plugging.
        waitFor(machine) { machine.eventProcessor.stateController.currentState is PowerStateEvent }
        return machine
    }

    /**
     * Tests compare this string, e.g. "PowerStateEvent(1)", rather than the state object.
     */
    private fun state(machine: ValbeVexThread) = machine.eventProcessor.stateController.currentState.toString()

    private fun battery(level: Int, plugged: Int, action: String? = null) {
        // Sticky, so a later registration or sticky lookup still sees the latest state; with scale
        // 100 the level reads as a percentage, e.g. 80 of 100.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100).putExtra("plugged", plugged))
        // The plug action goes out after the sticky state, so its receivers can read the new
        // plugged value.
        action?.let { app.sendBroadcast(Intent(it)) }
        // Delivers both broadcasts to their receivers.
        idle()
    }

    /** The power receiver hands plugging on from a coroutine, and the state machine runs on its own thread. */
    private fun waitFor(machine: ValbeVexThread, condition: () -> Boolean) {
        // Up to 150 rounds with a 20 ms sleep each, about 3 seconds of waiting plus the idling,
        // before the test fails.
        repeat(150) {
            // Each round first runs the main looper for receivers and coroutine hand-offs, then
            // the machine's looper for its queued events.
            idle()
            shadowOf(machine.looper).idle()
            // Returns on the first round in which the condition holds.
            if (condition()) return
            // The sleep gives the background threads real time to post their work before the next
            // round.
            Thread.sleep(20)
        }
        fail("timed out")
    }

    /**
     * !! and moveToFirst assume the provider answers this column; the first row's only column is
     * the limit.
     */
    private fun upperLimit(): Int =
        app.contentResolver.query(Uri.parse("content://com.motorola.batteryconfiguration/config"), arrayOf("charging_upper_limit"), null, null, null)!!
            .use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun protectionSwitchedOnFromItsScreenLimitsTheChargeAndSwitchedOffArmsNothing() {
        val machine = startStateMachine()
        val activity = Robolectric.buildActivity(JalviBexActivity::class.java).setup().get()
        idle()
        // The content's first child is a ComposeView, whose first child implements ViewRootForTest
        // and so exposes the semantics tree without a compose test rule.
        val composeView = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val root = (composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode
        fun click(match: (SemanticsNode) -> Boolean) {
            // Searches depth first, a node before its children, and returns the first match.
            fun find(node: SemanticsNode): SemanticsNode? = if (match(node)) node else node.children.firstNotNullOfOrNull(::find)
            // Runs the matched node's OnClick action; !! fails the test when no node matches.
            find(root)!!.config[SemanticsActions.OnClick].action!!()
            idle()
        }
        // The first node in tree order that has a toggleable state is taken as the protection
        // switch.
        val switch = { node: SemanticsNode -> SemanticsProperties.ToggleableState in node.config }
        click(switch)
        val scheduled = app.getString(R.string.battery_protection_mode_scheduled)
        // Matches a node that carries both the scheduled label's text and a click action, so the
        // clickable row is hit, not bare text.
        click { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == scheduled } == true && SemanticsActions.OnClick in it.config }
        assertTrue(PreferenceStore.getBoolean("battery_protection_enabled", false))
        assertEquals(1, MotorolaSettings.Secure.getInt(app.contentResolver, "battery_protection_enabled", 0))
        assertEquals(1, JalviBexManager.getCurrentMode())
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // singleOrNull gives null when no timeout alarm is scheduled, and also when there is more
        // than one.
        fun limitAlarm() = alarms.scheduledAlarms.singleOrNull { shadowOf(it.operation).savedIntent.action == "ACTION_TIMEOUT" }
        battery(45, BatteryManager.BATTERY_PLUGGED_AC, Intent.ACTION_POWER_CONNECTED)
        // Persistent mode arms the alarm already; it acts once the machine has taken the plugging in.
        waitFor(machine) { state(machine) == "PowerStateEvent(1)" && limitAlarm() != null }
        // The alarm is fired by hand instead of waiting out its time.
        limitAlarm()!!.operation!!.send()
        waitFor(machine) { upperLimit() == 80 }
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(22) != null)
        battery(80, 0, Intent.ACTION_POWER_DISCONNECTED)
        waitFor(machine) { upperLimit() == -1 }
        // The switch is turned off while the machine is running, after the limit has been lifted.
        click(switch)
        assertFalse(app.appComponent.valbeVexRepositoryProvider.get().isPersistentModeEnabled())
        // Plugging in again after the switch is off must arm no timeout alarm.
        battery(45, BatteryManager.BATTERY_PLUGGED_AC, Intent.ACTION_POWER_CONNECTED)
        waitFor(machine) { state(machine) == "PowerStateEvent(1)" }
        assertEquals(null, limitAlarm())
    }

    /** Clicks a preference's row in the settings list of the screen's fragment. */
    private fun clickPreference(activity: FragmentActivity, key: String): SwitchPreference {
        // single fails if the screen holds no preference fragment or several.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
        val preference = fragment.findPreference<SwitchPreference>(key)!!
        // The adapter maps the preference to its row position; the row must be laid out for the
        // view holder lookup, hence !!.
        val position = (fragment.listView.adapter as PreferenceGroup.PreferencePositionCallback).getPreferenceAdapterPosition(preference)
        // Clicking the row's itemView goes through the preference's own click handling, as a tap
        // would.
        fragment.listView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
        // Returned so the caller can check isChecked after the tap.
        return preference
    }

    @Test
    fun overchargeProtectionSwitchTurnsPersistentModeOnAndOffAndTheScreenShowsIt() {
        val repository = app.appComponent.valbeVexRepositoryProvider.get()
        // The first read's forced reset stores persistent mode off in the main file.
        assertFalse(repository.isPersistentModeEnabled())
        // Each call builds a new activity, so the second open reads the stored state again.
        fun open() = Robolectric.buildActivity(ValbeVexOverchargeProtectionActivity::class.java).setup().get().also { idle() }
        assertTrue(clickPreference(open(), "smart_battery_persistent_mode_enabled").isChecked)
        assertTrue(repository.isPersistentModeEnabled())
        // Reopened, the screen shows the switch on, so a tap turns it off.
        assertFalse(clickPreference(open(), "smart_battery_persistent_mode_enabled").isChecked)
        assertFalse(repository.isPersistentModeEnabled())
    }

    @Test
    fun optimizedChargingSwitchTurnsPredictionModeOnAndShowsItsDialog() {
        // Starts with prediction mode off, so the tap below turns it on.
        JalviBexManager.disableMayaPredictionMode()
        val screen = Robolectric.buildActivity(ValbeVexOptimizedChargingActivity::class.java).setup()
        idle()
        // The first open shows the learn more dialog.
        val learnMore = ShadowDialog.getLatestDialog()
        // The user leaves the screen and comes back to it.
        screen.pause().resume()
        idle()
        assertTrue(clickPreference(screen.get(), "smart_battery_maya_prediction_mode_enabled").isChecked)
        assertTrue(app.appComponent.valbeVexRepositoryProvider.get().isMayaPredictionModeEnabled())
        val dialog = ShadowDialog.getLatestDialog()
        // !== ensures the dialog now shown is a new one, not the learn more dialog from the first
        // open.
        assertTrue(dialog !== learnMore && dialog.isShowing)
    }

    @Test
    fun optimizedChargingBindsTheContextEngineWhosePredictionIsStoredAndActedOn() {
        // The app must hold the context engine permission for the engine's binding to go through.
        shadowOf(app).grantPermissions(CEConstants.CONTEXT_ENGINE_PERMISSION)
        // The context engine app's service, found by the bind that optimized charging makes.
        val bind = Intent(CEConstants.ACTION_CONNECT_CONTEXT_ENGINE).setPackage(CEConstants.MYA_PACKAGE_NAME)
        // Robolectric answers any bind of an intent equal to bind with this component and the
        // binder from the ContextEngineStandIn service's onBind.
        val engine = ComponentName(CEConstants.MYA_PACKAGE_NAME, ContextEngineStandIn::class.java.name)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, engine,
            Robolectric.setupService(ContextEngineStandIn::class.java).onBind(bind))
        // Set before the machine and the screen start, so both read prediction mode as on.
        PreferenceStore.putBoolean("smart_battery_maya_prediction_mode_enabled", true)
        val machine = startStateMachine()
        Robolectric.buildActivity(ValbeVexOptimizedChargingActivity::class.java).setup()
        idle()
        // Nothing recorded yet: the engine's pattern answer says training is not completed.
        assertEquals("user_pattern_not_available", JalviBexManager.userPatternTime)
        battery(30, BatteryManager.BATTERY_PLUGGED_AC, Intent.ACTION_POWER_CONNECTED)
        waitFor(machine) { state(machine) == "PowerStateEvent(1)" }
        // The +1440 and % 1440 below keep a turn of midnight in range: unplugged 1439 and stored 0
        // give (0 − 1439 + 1440) % 1440 = 1.
        val unplugged = TimeUtils.toMinutesOfDay(System.currentTimeMillis())
        battery(100, 0, Intent.ACTION_POWER_DISCONNECTED)
        // After unplugging, the machine's state prints as PowerStateEvent(2).
        waitFor(machine) { state(machine) == "PowerStateEvent(2)" }
        battery(30, BatteryManager.BATTERY_PLUGGED_AC, Intent.ACTION_POWER_CONNECTED)
        // The recorded session's unplug time, next due tomorrow, is stored and the charge held at the limit until then.
        waitFor(machine) { upperLimit() == 80 }
        assertTrue(PreferenceStore.readBoolean("com.motorola.actions_preferences", "smart_battery_is_maya_prediction_ready_to_get", false))
        // The minute may turn while the unplugging is handled.
        assertTrue((app.appComponent.valbeVexRepositoryProvider.get().getTerminationTimeInMinutes() - unplugged + 1440) % 1440 <= 1)
        // A notification under id 21 must exist once the prediction is acted on.
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(21) != null)
    }
}
