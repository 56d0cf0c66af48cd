/*
 * Holds a shared Logger2 keyed to TutorialPagerActivity with no feature log tag.
 */
package app.tutorial.pages;

import app.device.Logger2;

public abstract class UiLog {
    public static final Logger2 LOG = new Logger2(TutorialPagerActivity.class, "");
}
