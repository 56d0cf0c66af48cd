/*
 * Feeds the shared page activity a three-page animated media control tutorial through getPages.
 * The constructor reads the media control feature manager from the application's component, which
 * must be an AppComponent or the cast throws.
 */
package com.motorola.actions.ui.tutorialv5.mediacontrol;

import com.motorola.actions.core.ActionsApplication;
import app.actions.support.AppContextHelper;
import app.provider4.AppComponent;
import java.util.ArrayList;
import kotlin.Lazy;
import actions.mediacontrol.MediaControlFeature;
import app.tutorial3.TutorialMediaKind;
import app.tutorial3.TutorialPageV4;
import com.motorola.actions.ui.tutorialv4.TutorialPageActivityV4;

public final class MediaControlTutorialActivityV5 extends TutorialPageActivityV4 {

    public MediaControlTutorialActivityV5() {
        Lazy lazyInstance = ActionsApplication.lazyInstance;
        MediaControlFeature mediaControlFeature = ((AppComponent) AppContextHelper.getActionsApplication().getComponent()).mediaControlFeatureManagerProvider.get();
    }

    @Override
    public final ArrayList getPages() {
        ArrayList arrayList = new ArrayList();
        // All three pages share one media kind; each call returns a new list, with the pages shown
        // in the order they are added.
        TutorialMediaKind mediaKind = TutorialMediaKind.ANIMATION;
        arrayList.add(new TutorialPageV4(2131952177, 2131952176, 2131886145, mediaKind));
        arrayList.add(new TutorialPageV4(2131952179, 2131952178, 2131886147, mediaKind));
        arrayList.add(new TutorialPageV4(2131952181, 2131952180, 2131886149, mediaKind));
        return arrayList;
    }
}
