/*
 * Builds one flip-to-mute manager and one zen mode controller for each FlipToMuteService. Each
 * object is made on first use, then handed out through its provider.
 */
package fliptomutecomponent

import android.content.Context
import app.content.ObserverHost
import app.feature.state.FlipToMuteManager
import app.feature.state.FlipToMuteZenRule
import app.feature.state.ZenModeController
import app.log.SimStateReceiver
import app.provider4.AppComponent
import app.service.ServiceDelegate
import javax.inject.Provider

/**
 * The graph of one FlipToMuteService: its flip-to-mute manager and zen mode controller, one of
 * each per service.
 */
class ServiceComponent(val appComponent: AppComponent, val serviceDelegate: ServiceDelegate) {
    /**
     * Read from the app component on each use rather than stored.
     */
    private val context: Context get() = appComponent.application

    private val flipToMuteManager by lazy { FlipToMuteManager(context, SimStateReceiver(context)) }
    /**
     * The controller and its zen rule both get the single manager instance, not copies of their
     * own.
     */
    private val zenModeController by lazy {
        ZenModeController(context, ObserverHost(context), flipToMuteManager, FlipToMuteZenRule(context, flipToMuteManager))
    }

    /**
     * Each get() returns the cached lazy value; the first call builds it, and later calls get the
     * same object.
     */
    val flipToMuteManagerProvider: Provider<FlipToMuteManager> = Provider { flipToMuteManager }
    val zenModeManagerProvider: Provider<ZenModeController> = Provider { zenModeController }
}
