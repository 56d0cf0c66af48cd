package com.motorola.actions.ui.tutorialv5.talriza;

import attention.AttentiveDisplayManager;
import com.motorola.actions.core.ActionsApplication;
import components.ComponentHolder;
import app.provider4.AppComponent;
import java.util.ArrayList;
import lazyvalue.LazyValue;
import tutorialpagesv5.MediaKind;
import tutorialpagesv5.TutorialPage;
import tutorialpagesv5.TutorialPageItem;

public final class TalriZaTutorialV5Activity extends TutorialPage {

    /**
     * Reads the manager from the app component, so ComponentHolder must already hold an
     * AppComponent or the cast fails.
     */
    public TalriZaTutorialV5Activity() {
        LazyValue lazyInstance = ActionsApplication.lazyInstance;
        AttentiveDisplayManager talriZaManager = (AttentiveDisplayManager) ((AppComponent) ComponentHolder.getInstance().getComponent()).talriZaManagerProvider.get();
    }

    /**
     * Pages are shown in list order.
     */
    @Override
    public final ArrayList getPages() {
        ArrayList arrayList = new ArrayList();
        MediaKind mediaKind = MediaKind.ANIMATION;
        arrayList.add(new TutorialPageItem(2131952183, 2131951743, 2131886081));
        arrayList.add(new TutorialPageItem(2131952183, 2131951743, 2131886081));
        return arrayList;
    }
}
