package app.belnetra.tutorial;

import app.actions.support.FeatureType;
import app.tutorial.pages.AnimatedFragment;

/**
 * Base class for the flash-on-chop tutorial pages.
 */
public abstract class BelneTraTutorialPage extends AnimatedFragment {
    @Override
    public final FeatureType getFeatureType() {
        // This is final, so every flash-on-chop tutorial page reports the same feature type.
        return FeatureType.FLASH_ON_CHOP;
    }

    /** The page's title: the animated page's title line, shown once set. */
    public final void setTitleRes(int titleResId) {
        setSubtitle(titleResId);
    }

    /** The page's description, in the text under the title. */
    public final void setDescriptionRes(int descriptionResId) {
        setFooterText(descriptionResId);
    }
}
