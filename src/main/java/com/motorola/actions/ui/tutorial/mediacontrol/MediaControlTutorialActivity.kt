/*
 * Supplies a tutorial pager with four fixed pages, three of PageType.VIDEO followed by one
 * PageType.IMAGE, and adds an extra style to the activity theme when SystemUtils2.isVersion3()
 * reports true.
 */
package com.motorola.actions.ui.tutorial.mediacontrol

import android.content.res.Resources
import app.device.SystemUtils2
import app.tutorial.pages.PageType
import app.tutorial.pages.TutorialPage
import app.tutorial.pages.TutorialPagerActivity
import java.util.ArrayList

class MediaControlTutorialActivity : TutorialPagerActivity() {
    override val pages: ArrayList<TutorialPage>
        get() {
            val arrayList = pageList
            // Pages are appended only when the inherited pageList is empty, so repeated reads of
            // pages return the same list without duplicates.
            if (arrayList.isEmpty()) {
                arrayList.add(TutorialPage(2131952177, 2131952176, 2131886144, 2131558592, PageType.VIDEO))
                arrayList.add(TutorialPage(2131952179, 2131952178, 2131886146, 2131558592, PageType.VIDEO))
                arrayList.add(TutorialPage(2131952181, 2131952180, 2131886148, 2131558592, PageType.VIDEO))
                arrayList.add(TutorialPage(2131952174, 2131952175, 2131231406, 2131558595, PageType.IMAGE))
            }
            return arrayList
        }

    public override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        if (SystemUtils2.isVersion3() && theme != null) {
            theme.applyStyle(2132018003, true)
        }
        return theme
    }
}
