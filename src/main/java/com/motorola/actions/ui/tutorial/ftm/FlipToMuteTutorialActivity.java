/*
 * Supplies a two-page pager tutorial, a video page and then an image page, plus a
 * TutorialActionObserver that the base class uses for view-model updates. The constructor reads
 * the controller and feature providers from the application component, so that component must
 * exist when the activity is instantiated. getPages fills the inherited page list only once.
 */
package com.motorola.actions.ui.tutorial.ftm;

import app.feature.state.FlipToMuteController;
import app.feature.state.FlipToMuteFeature;

import app.actions.support.AppContextHelper;

import app.provider4.AppComponent;

import androidx.lifecycle.Observer;

import com.motorola.actions.R;
import com.motorola.actions.core.ActionsApplication;

import java.util.ArrayList;


import app.tutorial.pages.PageType;
import app.tutorial.pages.TutorialPage;
import app.tutorial.pages.TutorialPagerActivity;
import app.tutorial2.TutorialActionObserver;

public final class FlipToMuteTutorialActivity extends TutorialPagerActivity {
    public static final int START_INDEX = 0;

    public FlipToMuteTutorialActivity() {
        // The cast to AppComponent requires the application's component to be of that type at
        // construction time, or this throws ClassCastException.
        AppComponent appComponent = (AppComponent) AppContextHelper.getActionsApplication().getComponent();
        FlipToMuteController flipToMuteController = appComponent.flipToMuteControllerProvider.get();
        FlipToMuteFeature flipToMuteFeature = appComponent.flipToMuteFeatureProvider.get();
    }

    @Override // app.tutorial.pages.TutorialPagerActivity
    public final Observer<Object> createViewModelObserver() {
        // Binds the observer to this activity, and the base class attaches it to its view model.
        return new TutorialActionObserver(5, this);
    }

    @Override // app.tutorial.pages.TutorialPagerActivity
    public final ArrayList getPages() {
        // The page list is filled on the first call only, and later calls return the same two
        // pages.
        if (this.pageList.isEmpty()) {
            this.pageList.add(new TutorialPage(
                R.string.ftm_info_sub_title,
                R.string.ftm_tutorial_start_title,
                2131886133,
                R.layout.action_tutorial_layout_video_v4,
                PageType.VIDEO));

            this.pageList.add(new TutorialPage(
                R.string.ftm_info_done_title,
                R.string.ftm_tutorial_done_title,
                2131231404,
                R.layout.action_tutorial_layout_image,
                PageType.IMAGE));

        }
        return this.pageList;
    }
}
