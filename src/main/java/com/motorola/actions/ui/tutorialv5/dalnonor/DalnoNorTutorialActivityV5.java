/*
 * Gives the shared tutorial page activity two animated pages, built into a new list on each
 * getPages call in display order; there is no constructor work and no other state.
 */
package com.motorola.actions.ui.tutorialv5.dalnonor;

import java.util.ArrayList;
import app.tutorial3.TutorialMediaKind;
import com.motorola.actions.ui.tutorialv4.TutorialPageActivityV4;
import app.tutorial3.TutorialPageV4;

public final class DalnoNorTutorialActivityV5 extends TutorialPageActivityV4 {
    @Override
    public final ArrayList getPages() {
        ArrayList arrayList = new ArrayList();
        TutorialMediaKind mediaKind = TutorialMediaKind.ANIMATION;
        arrayList.add(new TutorialPageV4(2131951936, 2131951934, 2131886100, mediaKind));
        arrayList.add(new TutorialPageV4(2131951940, 2131951939, 2131886125, mediaKind));
        return arrayList;
    }
}
