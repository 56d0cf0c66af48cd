/*
 * Runs DispatchRunnable directly on the test thread for job kinds 2 and 14. The camera init tests
 * build a BelneTraManager, add shadow cameras to its camera manager, give it empty listener and
 * source lists, point an InitWorkerState at it, and run kind 2 twice. They check which camera is
 * chosen and that listeners are added only once, or that the debug preference skips exactly one
 * search. The last test runs kind 14 with cause strings and reads the stored SILENCED_CAUSE back.
 */
package app.compose.view

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import app.actions.listeners.BelneTraManager
import app.actions.listeners.InitWorkerState
import app.camera.TorchState
import app.camera.TorchStateCallback
import app.chop.TorchModeMonitor
import app.preferences.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import java.util.concurrent.CopyOnWriteArrayList

/** Jobs that run through DispatchRunnable: the flash-on-chop camera init worker (kind 2) and the silenced cause (kind 14). */
@RunWith(RobolectricTestRunner::class)
class DispatchRunnableJobsTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    private fun addCamera(manager: CameraManager, id: String, facing: Int, flash: Boolean) {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing)
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash)
        shadowOf(manager).addCamera(id, characteristics)
    }

    @Test
    fun cameraInitPicksTheBackCameraWithFlashAndWiresItsListenersOnce() {
        val manager = BelneTraManager(context)
        addCamera(manager.cameraManager, "0", CameraCharacteristics.LENS_FACING_FRONT, true)
        addCamera(manager.cameraManager, "1", CameraCharacteristics.LENS_FACING_BACK, false)
        addCamera(manager.cameraManager, "2", CameraCharacteristics.LENS_FACING_BACK, true)
        // New empty lists, so the counts after the runs come only from the init job.
        manager.listeners = CopyOnWriteArrayList<Any>()
        manager.sources = CopyOnWriteArrayList<Any>()
        // The worker state only carries the manager as its owner; each kind 2 run reaches the
        // manager through it.
        val worker = InitWorkerState().apply { owner = manager }

        // Two runs on the same worker: the second must not add a second set of listeners.
        DispatchRunnable(2, worker).run()
        DispatchRunnable(2, worker).run()
        // Idled so any work the job posted to the main looper runs before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // Camera 0 faces front and camera 1 has no flash, so 2 is the only back camera with flash.
        assertEquals("2", manager.cameraId)
        assertEquals(1, manager.listeners.count { it is TorchStateCallback })
        assertEquals(1, manager.listeners.count { it is TorchState })
        assertEquals(1, manager.sources.count { it is TorchModeMonitor })
    }

    @Test
    fun cameraDebugSettingLeavesTheCameraUnsetOnceThenSearchesAgain() {
        val manager = BelneTraManager(context)
        addCamera(manager.cameraManager, "5", CameraCharacteristics.LENS_FACING_BACK, true)
        manager.listeners = CopyOnWriteArrayList<Any>()
        manager.sources = CopyOnWriteArrayList<Any>()
        val worker = InitWorkerState().apply { owner = manager }
        // With the debug flag on, the first run leaves cameraId null and wires no listeners; the
        // second run finds camera 5.
        PreferenceStore.putBoolean("key_foc_camera_id_debug_enabled", true)

        DispatchRunnable(2, worker).run()
        assertEquals(null, manager.cameraId)
        assertEquals(0, manager.listeners.size)

        DispatchRunnable(2, worker).run()
        assertEquals("5", manager.cameraId)
    }

    @Test
    fun otherNeverReplacesASpecificSilencedCause() {
        // Reads the stored cause from the main preferences file, with other when nothing is
        // stored.
        fun cause() = PreferenceStore.getString("com.motorola.actions_preferences", "SILENCED_CAUSE", "other")
        DispatchRunnable(14, "other").run()
        assertEquals("other", cause())
        DispatchRunnable(14, "alarm").run()
        // A later other does not replace alarm, while a specific cause such as call does.
        DispatchRunnable(14, "other").run()
        assertEquals("alarm", cause())
        DispatchRunnable(14, "call").run()
        assertEquals("call", cause())
    }
}
