/*
 * Two-page tutorial for the shared page activity: an animated page followed by a still image page
 * whose title and summary come from the ad_v4_done string resources. getPages builds a new list on
 * each call, and the constructor only fetches the manager from the app component.
 */
package com.motorola.actions.ui.tutorialv5.talriza;

import app.attentive.TalriZaManager;
import com.motorola.actions.R;
import com.motorola.actions.core.ActionsApplication;
import app.actions.support.AppContextHelper;
import app.provider4.AppComponent;
import java.util.ArrayList;
import kotlin.Lazy;
import app.tutorial3.TutorialMediaKind;
import com.motorola.actions.ui.tutorialv4.TutorialPageActivityV4;
import app.tutorial3.TutorialPageV4;

public final class TalriZaTutorialV5Activity extends TutorialPageActivityV4 {

    /**
     * Reads the manager from the app component, so the application must already hold an
     * AppComponent or the cast fails.
     */
    public TalriZaTutorialV5Activity() {
        Lazy lazyInstance = ActionsApplication.lazyInstance;
        TalriZaManager talriZaManager = ((AppComponent) AppContextHelper.getActionsApplication().getComponent()).talriZaManagerProvider.get();
    }

    @Override
    public final ArrayList getPages() {
        ArrayList arrayList = new ArrayList();
        // Only the first page uses this animation kind; the second page sets its own image kind
        // inline.
        TutorialMediaKind mediaKind = TutorialMediaKind.ANIMATION;
        arrayList.add(new TutorialPageV4(2131952183, 2131951743, 2131886081, mediaKind));
        arrayList.add(new TutorialPageV4(R.string.ad_v4_done_title, R.string.ad_v4_done_summary, 2131231409, TutorialMediaKind.IMAGE));
        return arrayList;
    }
}
