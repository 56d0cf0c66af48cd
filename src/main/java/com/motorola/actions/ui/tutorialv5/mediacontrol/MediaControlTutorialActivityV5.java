package com.motorola.actions.ui.tutorialv5.mediacontrol;

import com.motorola.actions.core.ActionsApplication;
import components.ComponentHolder;
import app.provider4.AppComponent;
import java.util.ArrayList;
import lazyvalue.LazyValue;
import actions.mediacontrol.MediaControlFeature;
import tutorialpagesv5.MediaKind;
import tutorialpagesv5.TutorialPage;
import tutorialpagesv5.TutorialPageItem;

public final class MediaControlTutorialActivityV5 extends TutorialPage {

    /**
     * Reads the feature from the app component, so ComponentHolder must already hold an
     * AppComponent or the cast fails.
     */
    public MediaControlTutorialActivityV5() {
        LazyValue lazyInstance = ActionsApplication.lazyInstance;
        MediaControlFeature mediaControlFeature = (MediaControlFeature) ((AppComponent) ComponentHolder.getInstance().getComponent()).mediaControlFeatureProvider.get();
    }

    /**
     * Three pages in fixed order.
     */
    @Override
    public final ArrayList getPages() {
        ArrayList arrayList = new ArrayList();
        MediaKind mediaKind = MediaKind.ANIMATION;
        arrayList.add(new TutorialPageItem(2131952177, 2131952176, 2131886145));
        arrayList.add(new TutorialPageItem(2131952179, 2131952178, 2131886147));
        arrayList.add(new TutorialPageItem(2131952181, 2131952180, 2131886149));
        return arrayList;
    }
}
