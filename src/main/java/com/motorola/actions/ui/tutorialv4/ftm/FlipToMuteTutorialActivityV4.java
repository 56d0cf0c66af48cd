/*
 * Returns a two-page V4 tutorial, an animation page and then an image page. A new list is built on
 * every call. The constructor reads the controller and feature providers from the application
 * component.
 */
package com.motorola.actions.ui.tutorialv4.ftm;

import app.tutorial3.TutorialMediaKind;
import app.tutorial3.TutorialPageV4;

import app.feature.state.FlipToMuteController;
import app.feature.state.FlipToMuteFeature;

import app.actions.support.AppContextHelper;

import app.provider4.AppComponent;

import com.motorola.actions.R;
import com.motorola.actions.core.ActionsApplication;
import com.motorola.actions.ui.tutorialv4.TutorialPageActivityV4;

import java.util.ArrayList;


public final class FlipToMuteTutorialActivityV4 extends TutorialPageActivityV4 {
    public FlipToMuteTutorialActivityV4() {
        // The cast requires the application's component to be an AppComponent when this activity
        // is constructed.
        AppComponent appComponent = (AppComponent) AppContextHelper.getActionsApplication().getComponent();
        FlipToMuteController flipToMuteController = appComponent.flipToMuteControllerProvider.get();
        FlipToMuteFeature flipToMuteFeature = appComponent.flipToMuteFeatureProvider.get();
    }

    @Override
    public final ArrayList getPages() {
        // A fresh list is built on every call.
        ArrayList pages = new ArrayList();

        pages.add(new TutorialPageV4(R.string.ftm_info_sub_title,
                R.string.ftm_tutorial_start_title,
                2131886134,
                TutorialMediaKind.ANIMATION));

        // The title is passed as a raw resource id, while the summary uses the R constant.
        pages.add(new TutorialPageV4(2131952009,
                R.string.ftm_tutorial_done_title,
                2131231405,
                TutorialMediaKind.IMAGE));

        return pages;
    }
}
