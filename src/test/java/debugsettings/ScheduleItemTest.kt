/*
 * Opens the smart battery schedule item's time picker on a real activity, sets 07:30 and confirms
 * it. It then checks what that choice left in PreferenceStore: the time in minutes, a pattern
 * string and a readiness flag.
 */
package debugsettings

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import app.preferences.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The debug menu's smart battery schedule item. */
@RunWith(RobolectricTestRunner::class)
class ScheduleItemTest {

    @Test
    fun thePickedEndTimeIsStoredAsTheUserPatternAndThePredictionIsReady() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivitySettingItem(activity).showChangeMessage()
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        dialog.updateTime(7, 30)
        // Clicking the positive button runs the dialog's listener; idling the main looper lets any
        // work it posted finish before the preferences are read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // 7 * 60 + 30 is 450 minutes; the default of -1 would show up if the key were never
        // written.
        assertEquals(7 * 60 + 30, PreferenceStore.getInt(-1, "smart_battery_termination_maya_prediction_time_in_minutes"))
        val pattern = PreferenceStore.getString("smart_battery_user_pattern_time", null)!!
        // Only the shape is checked, two runs of digits joined by a hyphen; the pattern itself is
        // the failure message.
        assertTrue(pattern, Regex("\\d+-\\d+").matches(pattern))
        assertTrue(PreferenceStore.readBoolean(PreferenceStore.MAIN, "smart_battery_is_maya_prediction_ready_to_get", false))
    }
}
