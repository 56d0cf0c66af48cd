/*
 * Tests the version 5 edge lights page: each row's switch against the setting it stores, the
 * preview caption as light sources are turned off and on, and the picked colour. page() builds a
 * fresh ConfigurationActivityV5 for the edge lights feature each time, so a second call shows what
 * the first one stored. Assertions compare the page's views with DalnoNor's stored getters.
 */
package app.settings.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import com.google.android.material.materialswitch.MaterialSwitch
import com.motorola.actions.R
import com.motorola.actions.ui.configuration.v5.ConfigurationActivityV5
import dalnonor.DalnoNor
import dalnonor.JalneTorColor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The version 5 edge lights page: its rows, preview caption and colour row. */
@RunWith(RobolectricTestRunner::class)
class DalnoNorPageTest {

    /**
     * Lets the activity's fragment transaction and other posted work finish before the fragment is
     * looked up.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the page as the settings screens do: the configuration screen with the feature's number. */
    private fun page(): DalnoNorFragment {
        // single() fails unless exactly one DalnoNorFragment is attached to the new activity.
        val intent = Intent(AppContextHelper.getApplication(), ConfigurationActivityV5::class.java)
            .putExtra("configuration", FeatureType.EDGE_LIGHTS.ordinal)
        val activity = Robolectric.buildActivity(ConfigurationActivityV5::class.java, intent).setup().get()
        idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<DalnoNorFragment>().single()
    }

    /**
     * Reads the switch inside a row; !! throws if the row has no switch_widget.
     */
    private fun View.switchChecked() = findViewById<MaterialSwitch>(R.id.switch_widget)!!.isChecked

    @Test
    fun rowsStoreTheSettingTheyShowAndThePreviewCaptionFollowsTheSources() {
        val fragment = page()
        val calls = fragment.configIncomingCalls
        assertEquals(DalnoNor.isShowInCall(), calls.switchChecked())

        // In-call lights must start on, since one click must turn both the setting and the switch
        // off.
        calls.performClick()
        assertFalse(DalnoNor.isShowInCall())
        assertFalse(calls.switchChecked())

        val brightness = fragment.configMaxBrightness
        assertEquals(
            fragment.getString(R.string.edge_lights_max_brightness),
            brightness.findViewById<TextView>(R.id.title)!!.text.toString()
        )
        val brightnessBefore = DalnoNor.isMaxBrightnessEnabled()
        brightness.performClick()
        assertEquals(!brightnessBefore, DalnoNor.isMaxBrightnessEnabled())

        // Checked means the animation is off.
        val facingUp = fragment.configFacingUp
        facingUp.performClick()
        // The facing-up switch is the inverse of the stored value: checked means false.
        assertEquals(!facingUp.switchChecked(), DalnoNor.isFaceUpAnimationEnabled())

        // Alarms and notifications are turned off only if they are on; with calls already off, no
        // source is left, so the caption is hidden and previewTexts is empty.
        if (DalnoNor.isShowAlarms()) fragment.configShowAlarms.performClick()
        if (DalnoNor.isShowNotifications()) fragment.configEnableNotif.performClick()
        assertEquals(View.GONE, fragment.binding.previewText.visibility)
        assertTrue(fragment.previewTexts.isEmpty())
    }

    @Test
    fun thePreviewCaptionComesBackWhenALightSourceIsTurnedOnAgain() {
        val fragment = page()
        // Each source is turned off only if on, so the page starts from no sources whatever the
        // stored state.
        if (DalnoNor.isShowInCall()) fragment.configIncomingCalls.performClick()
        if (DalnoNor.isShowAlarms()) fragment.configShowAlarms.performClick()
        if (DalnoNor.isShowNotifications()) fragment.configEnableNotif.performClick()
        assertEquals(View.GONE, fragment.binding.previewText.visibility)

        fragment.configShowAlarms.performClick()
        assertEquals(View.VISIBLE, fragment.binding.previewText.visibility)
    }

    @Test
    fun aPickedColourIsStoredAndCheckedWhenThePageOpensAgain() {
        // Yellow must be stored as COLOR_ONE.
        page().binding.colorsLayout.yellowColor.performClick()
        assertEquals(JalneTorColor.COLOR_ONE, DalnoNor.getCurrentColor())

        // A second page reads the colour back: yellow is checked and white is not.
        val colors = page().binding.colorsLayout
        assertTrue(colors.yellowColor.isChecked)
        assertFalse(colors.whiteColor.isChecked)
    }
}
