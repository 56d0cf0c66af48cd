/*
 * Checks the program's shared core and start under Robolectric: the preference store and its
 * backup file, a vendor setting round trip, the application's per-service component map and
 * injection, the bootstrap service that starts enabled features, and the daily check-in that
 * publishes feature state. Each test gets a new application, but the service locator and the
 * published check-in events are process-wide. The check-in test therefore counts published events
 * first and examines only those from its own refresh.
 */
package app.core

import android.content.Context
import android.os.Looper
import app.preferences.PreferenceStore
import app.settings3.ServiceLocator
import splitscreen.SplitScreenDatastore
import com.motorola.android.checkin.provider.CheckinEventWrapper
import app.provider4.ServiceHolderD
import com.motorola.actions.core.ActionsApplication
import com.motorola.actions.core.welvefen.WelveFen
import com.motorola.actions.features.approachtosilence.ApproachToSilenceService
import com.motorola.actions.features.fliptomute.FlipToMuteService
import com.motorola.actions.features.mediacontrol.MediaControlService
import common.MotorolaSettingsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The shared core and the program's start. */
@RunWith(RobolectricTestRunner::class)
class CoreAndStartTest {
    private val app: ActionsApplication get() = RuntimeEnvironment.getApplication() as ActionsApplication

    @Test
    fun aPreferenceCallWithoutAFileNameWritesTheMainFileAndItsBackupCopy() {
        // With no file name, the value goes to the main preferences file and to its backup copy;
        // the three reads below check both.
        PreferenceStore.putInt(7, "core_test_value")

        // Reads the file straight through a device protected storage context, not through
        // PreferenceStore.
        val main = app.createDeviceProtectedStorageContext().getSharedPreferences("com.motorola.actions_preferences", Context.MODE_PRIVATE)
        assertEquals(7, main.getInt("core_test_value", 0))
        assertEquals(7, PreferenceStore.getInt(0, "core_test_value"))
        assertEquals(7, PreferenceStore.getInt("com.motorola.actions_preferences_backup", 0, "core_test_value"))
    }

    @Test
    fun aFeaturesVendorSettingKeepsWhatWasWritten() {
        MotorolaSettingsManager.setMiteTiaEnabled(true)
        assertTrue(MotorolaSettingsManager.isMiteTiaEnabled())
        MotorolaSettingsManager.setMiteTiaEnabled(false)
        assertFalse(MotorolaSettingsManager.isMiteTiaEnabled())
    }

    @Test
    fun theApplicationFromTheManifestFillsItsServiceMap() {
        // The application from the manifest maps FlipToMuteService to a ServiceHolderD component;
        // WelveFen has no entry, and asking for it throws IllegalStateException.
        assertTrue(app.serviceComponent(FlipToMuteService::class.java) is ServiceHolderD)
        assertThrows(IllegalStateException::class.java) { app.serviceComponent(WelveFen::class.java) }
    }

    @Test
    fun aServiceThatAndroidStartsGetsItsComponent() {
        // create() is enough: by then the component has injected the service, so audioManager is
        // the very object alarmMuterProvider gives.
        val service = Robolectric.buildService(ApproachToSilenceService::class.java).create().get()
        assertSame(app.appComponent.alarmMuterProvider.get(), service.audioManager)
    }

    @Test
    fun bindingTheBootstrapServiceStartsTheEnabledFeatures() {
        // Only media control is enabled here, so the test waits for its service to start.
        PreferenceStore.putBoolean("media_control_enabled", true)
        Robolectric.buildService(WelveFen::class.java).create().bind()

        // The start runs on a background coroutine and then posts each feature to the main looper.
        val started = mutableListOf<String?>()
        // Polls up to 100 times, idling the main looper, draining every started service and
        // sleeping 20 ms, so it waits about 2 seconds before failing.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            generateSequence { shadowOf(app).nextStartedService }.forEach { started += it.component?.className }
            if (MediaControlService::class.java.name in started) {
                // Returning ends the test as passed as soon as media control has started.
                return
            }
            Thread.sleep(20)
        }
        fail("Media control was not started; started: $started")
    }

    @Test
    fun theDailyCheckInPublishesEachSupportedFeaturesStateAndCounters() {
        PreferenceStore.putBoolean("split_screen_enabled", true)
        // The check-in features are one process-wide set; the counter goes into the datastore that
        // the split-screen feature reads (each test has a new application under Robolectric).
        val splitScreen = ServiceLocator.getSharedInstance().features.filterIsInstance<SplitScreenDatastore>().single()
        // commit writes synchronously, so the count of 3 is stored before the refresh reads it.
        splitScreen.datastores["actions_split_screen"]!!.prefs.edit().putInt("n_ss_req", 3).commit()
        val before = CheckinEventWrapper.getPublishedEvents().size

        ServiceLocator.getSharedInstance().refresh()

        // single fails unless exactly one split screen event came from this refresh; en is the
        // string 1 and n_ss_req the number 3.
        val event = CheckinEventWrapper.getPublishedEvents().drop(before).single { it.tag == "MOT_SPLIT_SCREEN" }
        assertEquals("1", event.values["en"])
        assertEquals(3, event.values["n_ss_req"])
        // Switched off, split screen is still reported, as off.
        PreferenceStore.putBoolean("split_screen_enabled", false)
        val off = CheckinEventWrapper.getPublishedEvents().size
        ServiceLocator.getSharedInstance().refresh()
        assertEquals("0", CheckinEventWrapper.getPublishedEvents().drop(off).single { it.tag == "MOT_SPLIT_SCREEN" }.values["en"])
    }
}
