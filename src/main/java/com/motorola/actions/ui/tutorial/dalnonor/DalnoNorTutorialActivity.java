/*
 * Builds the pages of a three-page pager tutorial, two video pages followed by one image page.
 * getPages fills the page list inherited from TutorialPagerActivity on its first call and returns
 * that same list on every call.
 */
package com.motorola.actions.ui.tutorial.dalnonor;

import app.actions.support.AppContextHelper;

import com.motorola.actions.R;
import com.motorola.actions.core.ActionsApplication;

import java.util.ArrayList;


import app.tutorial.pages.PageType;
import app.tutorial.pages.TutorialPage;
import app.tutorial.pages.TutorialPagerActivity;

public final class DalnoNorTutorialActivity extends TutorialPagerActivity {
    @Override
    public final ArrayList getPages() {
        // The list is filled only while it is empty, so later calls return the cached pages and
        // never add duplicates.
        if (this.pageList.isEmpty()) {
            PageType videoType = PageType.VIDEO;
            PageType imageType = PageType.IMAGE;
            // The first page takes its second argument as a string already resolved through the
            // application, while the other pages pass resource ids directly.
            String title = AppContextHelper.getActionsApplication().getString(R.string.edge_lights_tutorial_title);
            this.pageList.add(new TutorialPage(R.string.preferences_edge_lights_screen_flash_title,
                    title,
                    R.string.start_screen_flash_title,
                    2131886098,
                    R.layout.action_tutorial_layout_video_v4,
                    videoType));

            this.pageList.add(new TutorialPage(R.string.edge_lights_screen_colors_title,
                    R.string.edge_lights_screen_colors_summary,
                    2131886123,
                    R.layout.action_tutorial_layout_video_v4,
                    videoType));

            this.pageList.add(new TutorialPage(R.string.edge_lights_started_title,
                    R.string.edge_lights_started_intro,
                    2131231403,
                    R.layout.action_tutorial_layout_image,
                    imageType));

        }
        return this.pageList;
    }
}
