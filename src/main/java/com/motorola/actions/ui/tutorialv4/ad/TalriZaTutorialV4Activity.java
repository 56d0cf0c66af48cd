/*
 * Runs a two-page V4 tutorial, an animation page and then an image page. On first creation it also
 * launches a separate tour demo activity on top. The constructor reads the manager from the
 * application component, so that component must exist at instantiation.
 */
package com.motorola.actions.ui.tutorialv4.ad;

import app.tutorial3.TutorialMediaKind;
import app.tutorial3.TutorialPageV4;

import app.actions.support.AppContextHelper;

import app.provider4.AppComponent;

import com.motorola.actions.R;
import com.motorola.actions.core.ActionsApplication;
import com.motorola.actions.ui.tutorial.ad.TourDemoActivity;
import com.motorola.actions.ui.tutorialv4.TutorialPageActivityV4;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;


import app.attentive.TalriZaManager;

public final class TalriZaTutorialV4Activity extends TutorialPageActivityV4 {
    public TalriZaTutorialV4Activity() {
        // The cast requires the application's component to be an AppComponent when this activity
        // is constructed.
        TalriZaManager talriZaManager = ((AppComponent) AppContextHelper.getActionsApplication().getComponent()).talriZaManagerProvider.get();
    }

    /** The tutorial opens with the tour demo, which runs while the front camera sees a face. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The demo is started only on a fresh creation, so recreating this activity does not
        // launch the tour a second time.
        if (savedInstanceState == null) {
            startActivity(new Intent(this, TourDemoActivity.class));
        }
    }

    @Override
    public final ArrayList getPages() {
        // A new list is built on each call, so the pages are not cached between calls.
        ArrayList pageList = new ArrayList();

        pageList.add(new TutorialPageV4(R.string.ad_v4_intro_title,
                R.string.ad_v4_intro_summary,
                2131886081,
                TutorialMediaKind.ANIMATION));

        pageList.add(new TutorialPageV4(R.string.ad_v4_done_title,
                R.string.ad_v4_done_summary,
                2131231409,
                TutorialMediaKind.IMAGE));

        return pageList;
    }
}
