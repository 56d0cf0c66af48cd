/*
 * Immutable description of one feature card, made up of resource ids for its texts, video and
 * images plus optional configuration and tutorial classes. Image, animation and background ids
 * default to -1 when they are not supplied.
 */
package app.feature2

data class FeatureItem(
    val family: FeatureFamily = FeatureFamily.ACTIONS,
    val titleTextId: Int,
    val detailTextId: Int,
    val switchTextId: Int,
    val videoId: Int,
    val animationIdV5: Int = -1,
    val imageId: Int = -1,
    val tryButtonTextId: Int,
    val configurationClass: Class<*>? = null,
    val tutorialClass: Class<*>?,
    val canTutorialBeShownInBigDisplays: Boolean = true,
    val backgroundImageResourceId: Int = -1,
    val isAlternativeLayout: Boolean = false
)
