/*
 * Supplies a two-page tutorial to the shared page activity: getPages builds a fresh list on each
 * call, with an animated page followed by a still image page. The constructor also fetches the
 * feature manager from the application's component, so that component must already exist and be an
 * AppComponent.
 */
package com.motorola.actions.ui.tutorialv4.ltu;

import com.motorola.actions.core.ActionsApplication;
import com.motorola.actions.ui.tutorialv4.TutorialPageActivityV4;
import app.actions.support.AppContextHelper;
import app.device.DeviceProperties;
import app.provider4.AppComponent;
import java.util.ArrayList;
import kotlin.Lazy;
import mitetia.MiteTiaFeature;
import app.tutorial3.TutorialMediaKind;
import app.tutorial3.TutorialPageV4;

public final class MiteTiaTutorialActivityV4 extends TutorialPageActivityV4 {

    public MiteTiaTutorialActivityV4() {
        Lazy lazyInstance = ActionsApplication.lazyInstance;
        MiteTiaFeature miteTiaFeature = ((AppComponent) AppContextHelper.getActionsApplication().getComponent()).miteTiaFeatureManagerProvider.get();
    }

    @Override
    public final ArrayList getPages() {
        ArrayList arrayList = new ArrayList();
        TutorialMediaKind tutorialMediaKind = TutorialMediaKind.ANIMATION;
        arrayList.add(new TutorialPageV4(2131952073, 2131952072, 2131886137, tutorialMediaKind));
        // The image resource depends on the device: isAlternateBrand returning true picks the
        // first id and false picks the second, while the title and text resources stay the same
        // either way.
        arrayList.add(new TutorialPageV4(2131952071, 2131952069, DeviceProperties.isAlternateBrand() ? 2131231415 : 2131231416, TutorialMediaKind.IMAGE));
        return arrayList;
    }
}
