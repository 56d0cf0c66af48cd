/*
 * Returns a three-page V4 tutorial, two animation pages and one image page. A new list is built on
 * every call.
 */
package com.motorola.actions.ui.tutorialv4.dalnonor;

import app.tutorial3.TutorialMediaKind;
import app.tutorial3.TutorialPageV4;

import com.motorola.actions.R;
import com.motorola.actions.ui.tutorialv4.TutorialPageActivityV4;

import java.util.ArrayList;

public final class DalnoNorTutorialActivityV4 extends TutorialPageActivityV4 {
    @Override
    public final ArrayList getPages() {
        // Nothing is cached here, so each call allocates fresh page objects.
        ArrayList pages = new ArrayList();

        // Every argument is a resource id, including the summary of the first page.
        pages.add(new TutorialPageV4(R.string.preferences_edge_lights_screen_flash_title,
                R.string.edge_lights_tutorial_title,
                2131886099,
                TutorialMediaKind.ANIMATION));

        pages.add(new TutorialPageV4(R.string.edge_lights_screen_colors_title,
                R.string.edge_lights_screen_colors_summary,
                2131886124,
                TutorialMediaKind.ANIMATION));

        pages.add(new TutorialPageV4(R.string.edge_lights_started_title,
                R.string.edge_lights_started_intro,
                2131231405,
                TutorialMediaKind.IMAGE));

        return pages;
    }
}
