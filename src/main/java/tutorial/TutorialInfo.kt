package tutorial

import app.feature2.FeatureFamily
import app.feature2.FeatureItem

typealias TutorialType = FeatureFamily

typealias TutorialInfo = FeatureItem

/**
 * A feature's settings and tutorial item. `defaults` has a bit set for each FeatureItem parameter
 * left at its default (bit 0 the family ... bit 12 isAlternativeLayout); image is the image or the
 * background, and flag whether the tutorial shows on big displays or the alternative layout,
 * whichever of the two is given.
 */
fun TutorialInfo(
    family: FeatureFamily?, titleTextId: Int, detailTextId: Int, switchTextId: Int, videoId: Int,
    animationIdV5: Int, tryButtonTextId: Int, configurationClass: Class<*>?, tutorialClass: Class<*>?,
    image: Int, flag: Boolean, defaults: Int
): FeatureItem {
    fun given(bit: Int) = defaults and (1 shl bit) == 0
    return FeatureItem(
        family = if (given(0) && family != null) family else FeatureFamily.ACTIONS,
        titleTextId = titleTextId,
        detailTextId = detailTextId,
        switchTextId = switchTextId,
        videoId = videoId,
        animationIdV5 = if (given(5)) animationIdV5 else -1,
        imageId = if (given(6)) image else -1,
        tryButtonTextId = tryButtonTextId,
        configurationClass = if (given(8)) configurationClass else null,
        tutorialClass = tutorialClass,
        canTutorialBeShownInBigDisplays = if (given(10)) flag else true,
        backgroundImageResourceId = if (given(11)) image else -1,
        isAlternativeLayout = if (given(12)) flag else false
    )
}
