package com.motorola.actions.ui.tutorialv5.dalnonor;

import java.util.ArrayList;
import tutorialpagesv5.MediaKind;
import tutorialpagesv5.TutorialPage;
import tutorialpagesv5.TutorialPageItem;

public final class DalnoNorTutorialActivityV5 extends TutorialPage {
    /**
     * Two animation pages shown in list order; unlike most tutorials here, nothing is read from
     * the app component.
     */
    @Override
    public final ArrayList getPages() {
        ArrayList arrayList = new ArrayList();
        MediaKind mediaKind = MediaKind.ANIMATION;
        arrayList.add(new TutorialPageItem(2131951936, 2131951934, 2131886100));
        arrayList.add(new TutorialPageItem(2131951940, 2131951939, 2131886125));
        return arrayList;
    }
}
