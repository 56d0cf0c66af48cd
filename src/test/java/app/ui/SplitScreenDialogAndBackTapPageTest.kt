/*
 * Robolectric tests of two screens. The first answers the split screen dialog's negative button
 * through DialogClickListener mode 2, once before and once after its settings fragment is
 * attached, and reads the split_screen_enabled preference after each answer. The second hosts the
 * back tap positions TutorialFragment and compares its bound title and summary text with the
 * string resources. host attaches each fragment synchronously to a fresh FragmentActivity.
 */
package app.ui

import android.content.DialogInterface
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.feature.settings.SplitScreenSettingsFragment
import app.preferences.PreferenceStore
import com.motorola.actions.R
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
import tutorial.TutorialFragment

/** The split screen page's dialog answer (DialogClickListener mode 2) and the back tap positions page (DispatchRunnable kind 13). */
@RunWith(RobolectricTestRunner::class)
class SplitScreenDialogAndBackTapPageTest {
    /**
     * The cast throws if the Robolectric application is not an ActionsApplication.
     */
    private val app: ActionsApplication get() = RuntimeEnvironment.getApplication() as ActionsApplication

    private fun host(fragment: Fragment) {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    @Test
    fun negativeAnswerTurnsSplitScreenOffOnlyWhileThePageIsAttached() {
        // Turns split screen on with source "s" first, so the negative answer has something to
        // turn off.
        app.appComponent.splitScreenToggleHandlerProvider.get().setEnabled("s", true)
        assertTrue(PreferenceStore.getBoolean("split_screen_enabled", false))

        val fragment = SplitScreenSettingsFragment()
        // The fragment is not attached yet and the preference stays true, so this first answer
        // does nothing.
        DialogClickListener(2, fragment).onClick(null, DialogInterface.BUTTON_NEGATIVE)
        assertTrue(PreferenceStore.getBoolean("split_screen_enabled", false))

        host(fragment)
        DialogClickListener(2, fragment).onClick(null, DialogInterface.BUTTON_NEGATIVE)
        // The default of true means a false result must come from a stored value, not from a
        // missing key.
        assertFalse(PreferenceStore.getBoolean("split_screen_enabled", true))
    }

    @Test
    fun backTapPositionsPageShowsItsTitleAndSummary() {
        val fragment = TutorialFragment()
        host(fragment)
        // Idling runs posted work so the binding's text is set before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(app.getString(R.string.back_tap_positions_title), fragment.getBinding().titleView.text.toString())
        assertEquals(app.getString(R.string.back_tap_positions_summary), fragment.getBinding().summaryView.text.toString())
    }
}
