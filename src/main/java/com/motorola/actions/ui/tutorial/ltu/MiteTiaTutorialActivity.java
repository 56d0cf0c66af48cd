/*
 * Supplies a two-page pager tutorial, a video page and then an image page, plus a
 * TutorialActionObserver for view-model updates. The final image depends on the device brand.
 * Pages are built into the inherited list once and then reused.
 */
package com.motorola.actions.ui.tutorial.ltu;

import app.tutorial2.TutorialActionObserver;

import androidx.lifecycle.Observer;

import com.motorola.actions.R;

import app.device.DeviceProperties;

import java.util.ArrayList;

import app.tutorial.pages.PageType;
import app.tutorial.pages.TutorialPage;
import app.tutorial.pages.TutorialPagerActivity;

public final class MiteTiaTutorialActivity extends TutorialPagerActivity {
    public static final int START_INDEX = 0;

    @Override // app.tutorial.pages.TutorialPagerActivity
    public final Observer<Object> createViewModelObserver() {
        return new TutorialActionObserver(6, this);
    }

    @Override // app.tutorial.pages.TutorialPagerActivity
    public final ArrayList getPages() {
        // Filling happens only while the list is empty, so repeated calls keep exactly two pages.
        if (this.pageList.isEmpty()) {
            this.pageList.add(new TutorialPage(
                R.string.ltu_info_sub_title,
                R.string.ltu_tutorial_start_title,
                2131886136,
                R.layout.action_tutorial_layout_video_v4,
                PageType.VIDEO));

            TutorialPage tutorialPage;
            // isAlternateBrand() selects between two image resources for the final page. The
            // choice is made on the first fill only and is kept in the cached list.
            int image = DeviceProperties.isAlternateBrand() ? 2131231414 : 2131231413;
            int result = R.string.ltu_tutorial_done_title;
            // Here the title is a raw resource id, while the summary comes from the R constant.
            tutorialPage = new TutorialPage(2131952070, result, image,
                    R.layout.action_tutorial_layout_image, PageType.IMAGE);
            this.pageList.add(tutorialPage);

        }
        return this.pageList;
    }
}
