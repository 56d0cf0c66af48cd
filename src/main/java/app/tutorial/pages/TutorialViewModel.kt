/*
 * Holds the state a tutorial screen shares with its layout and buttons. This covers the feature's
 * enabled flag, settings updater, feature key and session tracker, plus the click, next and finish
 * event values, the page index and the display LiveData. The activity fills in pageCount, hasPages
 * and isLoaded after creation.
 */
package app.tutorial.pages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import app.device.SystemUtils2
import app.feature.FeatureBase
import app.livedata.ObservableValue
import com.motorola.actions.R
import discovery.FdnSessionTracker

class TutorialViewModel(
    val isTablet: Boolean,
    val updater: FeatureBase,
    val featureKey: FeatureType,
    val fdnSession: FdnSessionTracker
) : ViewModel() {
    val clickAction = ObservableValue<Unit>()
    val nextAction = ObservableValue<Unit>()
    val finishAction = ObservableValue<Unit>()
    /**
     * Starts false, which makes TutorialClickListener advance pages rather than finish.
     */
    val pageTitleLive = MutableLiveData(false)
    val pageColorLive = MutableLiveData(false)
    val progressLive = MutableLiveData<Int>()
    val visibilityLive = MutableLiveData<Int>()
    val pageIndex = ObservableValue<Int>()
    var pageCount = 0
    var hasPages = false
    var isLoaded = false

    /**
     * Resolved from application resources on each read. Only MEDIA_CONTROL on a device where
     * isVersion3 is true gets colorPrimary; every other case gets colorSysSelectionColor.
     */
    val featureColor: Int
        get() =
            when (featureKey) {
                FeatureType.MEDIA_CONTROL -> {
                    if (SystemUtils2.isVersion3()) {
                        AppContextHelper.getActionsApplication().resources.getColor(
                            R.color.colorPrimary,
                            null
                        )
                    } else {
                        AppContextHelper.getActionsApplication().resources.getColor(
                            R.color.colorSysSelectionColor,
                            null
                        )
                    }
                }
                else -> {
                    AppContextHelper.getActionsApplication().resources.getColor(
                        R.color.colorSysSelectionColor,
                        null
                    )
                }
            }
}
