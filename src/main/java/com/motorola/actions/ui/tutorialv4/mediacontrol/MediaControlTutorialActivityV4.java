/*
 * Describes a three-page animated media control tutorial for the shared page activity, which gets
 * its content from getPages. The constructor only fetches the media control feature manager from
 * the application's AppComponent.
 */
package com.motorola.actions.ui.tutorialv4.mediacontrol;

import com.motorola.actions.core.ActionsApplication;
import com.motorola.actions.ui.tutorialv4.TutorialPageActivityV4;
import app.actions.support.AppContextHelper;
import app.provider4.AppComponent;
import java.util.ArrayList;
import kotlin.Lazy;
import actions.mediacontrol.MediaControlFeature;
import app.tutorial3.TutorialMediaKind;
import app.tutorial3.TutorialPageV4;

public final class MediaControlTutorialActivityV4 extends TutorialPageActivityV4 {

    public MediaControlTutorialActivityV4() {
        Lazy lazyInstance = ActionsApplication.lazyInstance;
        MediaControlFeature mediaControlFeature = ((AppComponent) AppContextHelper.getActionsApplication().getComponent()).mediaControlFeatureManagerProvider.get();
    }

    @Override
    public final ArrayList getPages() {
        // A new list is built on every call, so a caller that changes the returned list does not
        // affect later calls.
        ArrayList arrayList = new ArrayList();
        // All three pages are tagged as animations and appear in the order they are added.
        TutorialMediaKind tutorialMediaKind = TutorialMediaKind.ANIMATION;
        arrayList.add(new TutorialPageV4(2131952177, 2131952176, 2131886144, tutorialMediaKind));
        arrayList.add(new TutorialPageV4(2131952179, 2131952178, 2131886146, tutorialMediaKind));
        arrayList.add(new TutorialPageV4(2131952181, 2131952180, 2131886148, tutorialMediaKind));
        return arrayList;
    }
}
