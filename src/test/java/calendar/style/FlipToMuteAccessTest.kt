package calendar.style

import android.app.NotificationManager
import app.actions.support.AppContextHelper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Flip to mute runs through its own zen rule from Android S on, which needs Do Not Disturb access. */
@RunWith(RobolectricTestRunner::class)
class FlipToMuteAccessTest {

    @Test
    fun enablingWaitsForDoNotDisturbAccessOnThisAndroidVersion() {
        val manager = AppContextHelper.getApplication().getSystemService(NotificationManager::class.java)
        shadowOf(manager).setNotificationPolicyAccessGranted(false)
        assertFalse(CalendarItemStyle.isSensitivityAdjustable())
        shadowOf(manager).setNotificationPolicyAccessGranted(true)
        assertTrue(CalendarItemStyle.isSensitivityAdjustable())
    }
}
