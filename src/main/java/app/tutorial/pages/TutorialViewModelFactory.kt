/*
 * Builds the TutorialViewModel for a tutorial activity by matching the activity's exact class
 * against five known tutorials. It passes in that feature's enabled state, settings updater and
 * feature key, along with the activity's session tracker. Managers and updaters for four features
 * are fetched from the application component when the factory is constructed, whichever tutorial
 * asks. Edge lights use DalnoNor and its updater object instead. Any other class, including a
 * further subclass of a known tutorial, makes create throw.
 */
package app.tutorial.pages

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import app.feature.state.FlipToMuteController
import app.feature.state.FlipToMuteFeature
import app.provider4.AppComponent
import app.splitscreen.SplitScreenFeatureManager
import app.splitscreen.SplitScreenToggleHandler
import actions.mediacontrol.MediaControlFeature
import actions.mediacontrol.MediaControlSettingsUpdater
import calendar.style.CalendarItemStyle
import dalnonor.DalnoNor
import dalnonor.DalnoNorSettingsUpdater
import mitetia.MiteTiaFeature
import mitetia.MiteTiaSetting
import com.motorola.actions.ui.tutorial.dalnonor.DalnoNorTutorialActivity
import com.motorola.actions.ui.tutorial.ftm.FlipToMuteTutorialActivity
import com.motorola.actions.ui.tutorial.ltu.MiteTiaTutorialActivity
import com.motorola.actions.ui.tutorial.mediacontrol.MediaControlTutorialActivity
import com.motorola.actions.ui.tutorial.splitscreen.SplitScreenTutorialActivity

/**
 * Keeps the activity so that create can read its runtime class and fdnState.
 */
class TutorialViewModelFactory(
    private val activity: TutorialPagerActivity
) : ViewModelProvider.AndroidViewModelFactory(Application()) {

    private val splitScreenFeatureManager: SplitScreenFeatureManager
    private val splitScreenSettingsUpdater: SplitScreenToggleHandler
    private val flipToMuteFeatureManager: FlipToMuteFeature
    private val ftmSettingsUpdater: FlipToMuteController
    private val mediaControlFeatureManager: MediaControlFeature
    private val mediaControlSettingsUpdater: MediaControlSettingsUpdater
    private val miteTiaFeatureManager: MiteTiaFeature
    private val miteTiaSettingsUpdater: MiteTiaSetting

    init {
        // The cast requires the application's component to be an AppComponent; otherwise
        // constructing the factory fails with ClassCastException.
        val actionsComponent =
            AppContextHelper.getActionsApplication().component as AppComponent
        this.flipToMuteFeatureManager = actionsComponent.flipToMuteFeatureProvider.get()
        this.ftmSettingsUpdater = actionsComponent.flipToMuteControllerProvider.get()
        this.miteTiaFeatureManager = actionsComponent.miteTiaFeatureManagerProvider.get()
        this.miteTiaSettingsUpdater = actionsComponent.miteTiaSettingProvider.get()
        this.mediaControlFeatureManager = actionsComponent.mediaControlFeatureManagerProvider.get()
        this.mediaControlSettingsUpdater = actionsComponent.mediaControlSettingsUpdaterProvider.get()
        this.splitScreenFeatureManager = actionsComponent.splitScreenFeatureManagerProvider.get()
        this.splitScreenSettingsUpdater = actionsComponent.splitScreenToggleHandlerProvider.get()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel: TutorialViewModel
        // javaClass is the runtime class, so the == checks below match only these exact classes,
        // not their subclasses.
        val activityClass: Class<*> = activity.javaClass
        // This tracker goes into whichever view model is built, and TutorialClickListener records
        // the finish change on it.
        val fdnSession = activity.fdnState
        if (activityClass == DalnoNorTutorialActivity::class.java) {
            // Edge lights reads its state from DalnoNor and uses the DalnoNorSettingsUpdater
            // object directly, not the application component.
            viewModel = TutorialViewModel(
                DalnoNor.isServiceEnabled(),
                DalnoNorSettingsUpdater,
                FeatureType.EDGE_LIGHTS,
                fdnSession
            )
        } else {
            if (activityClass == FlipToMuteTutorialActivity::class.java) {
                viewModel = TutorialViewModel(
                    flipToMuteFeatureManager.isEnabled,
                    ftmSettingsUpdater,
                    FeatureType.FLIP_TO_DND,
                    fdnSession
                )
            } else {
                if (activityClass == MiteTiaTutorialActivity::class.java) {
                    viewModel = TutorialViewModel(
                        miteTiaFeatureManager.isEnabled,
                        miteTiaSettingsUpdater,
                        FeatureType.LIFT_TO_UNLOCK,
                        fdnSession
                    )
                } else {
                    if (activityClass == MediaControlTutorialActivity::class.java) {
                        viewModel = TutorialViewModel(
                            CalendarItemStyle.isMediaControlEnabled(),
                            mediaControlSettingsUpdater,
                            FeatureType.MEDIA_CONTROL,
                            fdnSession
                        )
                    } else {
                        if (activityClass == SplitScreenTutorialActivity::class.java) {
                            viewModel = TutorialViewModel(
                                splitScreenFeatureManager.isEnabled,
                                splitScreenSettingsUpdater,
                                FeatureType.SPLIT_SCREEN,
                                fdnSession
                            )
                        } else {
                            // Unknown activities fail here, so each new TutorialPagerActivity
                            // subclass needs its own branch above.
                            throw IllegalAccessException("Invalid activity " + activity.componentName)
                        }
                    }
                }
            }
        }
        // The unchecked cast assumes the provider asked for TutorialViewModel, as
        // TutorialPagerActivity does; any other requested class would fail where the caller uses
        // the result.
        return viewModel as T
    }
}
