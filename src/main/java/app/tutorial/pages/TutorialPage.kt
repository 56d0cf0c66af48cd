/*
 * Holds one tutorial page's resource ids and type, plus an animation view that can be set later.
 * Both secondary constructors fill postscriptResId with -1. One resolves a description resource to
 * text as the page is built; the other fixes the type to IMAGE. Equality and hashing cover every
 * field, including the mutable animationView, so a page's hash changes once a view is assigned.
 */
package app.tutorial.pages

import app.actions.support.AppContextHelper
import com.airbnb.lottie.LottieAnimationView

class TutorialPage(
    val titleResId: Int,
    val descriptionString: String?,
    val postscriptResId: Int,
    val elementResId: Int,
    val layoutResId: Int,
    val pageType: PageType?
) {
    constructor(titleResId: Int, descriptionResId: Int, elementResId: Int,
                layoutResId: Int, pageType: PageType?): this(titleResId,
                AppContextHelper.getActionsApplication().getString(descriptionResId), -1, elementResId, layoutResId, pageType)
    constructor(titleResId: Int, elementResId: Int,
                layoutResId: Int, descriptionString: String?): this(titleResId, descriptionString, -1, elementResId, layoutResId, PageType.IMAGE)
    var animationView: LottieAnimationView? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TutorialPage) {
            return false
        }
        return titleResId == other.titleResId &&
            descriptionString == other.descriptionString &&
            postscriptResId == other.postscriptResId &&
            elementResId == other.elementResId &&
            layoutResId == other.layoutResId &&
            animationView == other.animationView &&
            pageType == other.pageType
    }

    override fun hashCode(): Int {
        var result = titleResId.hashCode()
        // The title color is always -1
        result = result * 31 + (-1).hashCode()
        result = result * 31 + (descriptionString?.hashCode() ?: 0)
        result = result * 31 + postscriptResId.hashCode()
        result = result * 31 + elementResId.hashCode()
        result = result * 31 + layoutResId.hashCode()
        result = result * 31 + (animationView?.hashCode() ?: 0)
        result = result * 31 + (pageType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The label reads BasePage, and the title color printed is the same constant -1 that
        // hashCode folds in.
        return "BasePage(titleResId=" + titleResId + ", titleColor=-1, descriptionString=" + descriptionString +
            ", postscriptResId=" + postscriptResId + ", elementResId=" + elementResId + ", layoutResId=" + layoutResId +
            ", animationView=" + animationView + ", pageType=" + pageType + ")"
    }
}
