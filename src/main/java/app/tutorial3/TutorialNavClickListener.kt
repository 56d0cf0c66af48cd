/*
 * Handles a tutorial navigation click according to the action code given at construction. 0 moves
 * the activity's ViewPager2 back one page, 1 moves it forward one page, and any other value
 * finishes the activity.
 */
package app.tutorial3

import android.view.View

import com.motorola.actions.ui.tutorialv4.TutorialPageActivityV4

public class TutorialNavClickListener(
    activity: TutorialPageActivityV4,
    actionType: Int
) : View.OnClickListener {

    @JvmField
    public val action: Int

    @JvmField
    public val activity: TutorialPageActivityV4

    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.viewPager2.currentItem = activity.viewPager2.currentItem - 1
            1 -> activity.viewPager2.currentItem = activity.viewPager2.currentItem + 1
            else -> {
                activity.finish()
            }
        }
    }

    init {
        this.activity = activity
        this.action = actionType
    }
}
