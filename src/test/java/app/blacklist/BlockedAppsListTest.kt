/*
 * Checks quick screenshot's blocked apps list under Robolectric through one shared setup path. The
 * helper enables the feature, registers one launchable app, stores that same package as blocked,
 * starts the list activity and drains the loader's background looper and then the main looper so
 * the list is filled. One test lays the list out, sends a move over its first row, and checks the
 * add button hides at once and shows again after the main looper's clock moves on. The other test
 * detaches and reattaches the fragment and checks the single blocked app is listed again.
 */
package app.blacklist

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import app.preferences.PreferenceStore
import com.motorola.actions.R
import com.motorola.actions.ui.configuration.appaction.AppActionListActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The blocked apps list of quick screenshot keeps its add button out of the way while it moves. */
@RunWith(RobolectricTestRunner::class)
class BlockedAppsListTest {

    /** Opens quick screenshot's blocked apps list, with one launchable app blocked, and lets it load. */
    private fun openListWithOneBlockedApp(): Pair<AppActionListActivity, AppSelectionFragment> {
        val app = RuntimeEnvironment.getApplication()
        PreferenceStore.putBoolean("actions_lorlelin_enabled", true)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // Robolectric's package manager returns this ResolveInfo for a launcher query, so the
        // blocked package counts as a launchable app.
        shadowOf(app.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = "com.example.game"
                name = "com.example.game.Main"
                applicationInfo = ApplicationInfo().apply { packageName = "com.example.game" }
            }
        })
        // Uses the same package name as the launcher entry, so exactly one row can be shown.
        BlacklistStore.saveBlacklist(hashSetOf("com.example.game"))

        // setup() runs create, start, resume and visible, so the fragment in fragment_placeholder
        // exists when it is looked up.
        val activity = Robolectric.buildActivity(
            AppActionListActivity::class.java, Intent().putExtra("app_action", 0)
        ).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_placeholder) as AppSelectionFragment
        // The loader's thread is idled before the main looper, so whatever the load posts back is
        // run in the same setup call.
        shadowOf(fragment.loader.backgroundThread.looper).idle()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    @Test
    fun movingOverABlockedAppHidesTheAddButtonUntilTheListRests() {
        val (_, fragment) = openListWithOneBlockedApp()
        val list = fragment.appList
        // Robolectric does no layout pass by itself, so the list is measured and laid out at 1080
        // by 1920 to give it a first child row.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)

        // A move event with down and event time 0, one pixel inside the top-left corner of the row
        // that holds the blocked app.
        list.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_MOVE, row.left + 1f, row.top + 1f, 0))
        assertTrue(fragment.addButton.isOrWillBeHidden)

        // Advances the main looper's clock by 1500 ms, so posts delayed by up to that span run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertTrue(fragment.addButton.isOrWillBeShown)
    }

    @Test
    fun theBlockedAppsAreListedAgainWhenTheListIsShownAgain() {
        val (activity, fragment) = openListWithOneBlockedApp()

        // Its view is destroyed and made again, as when the screen comes back from the back stack.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        // The background thread can be null after the reattach, so it is idled only when present.
        fragment.loader.backgroundThread?.looper?.let { shadowOf(it).idle() }
        shadowOf(Looper.getMainLooper()).idle()
        // One item, matching the single blacklisted package.
        assertEquals(1, fragment.appList.adapter?.itemCount)
    }
}
