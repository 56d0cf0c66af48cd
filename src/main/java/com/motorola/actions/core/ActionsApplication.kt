/*
 * Builds the application's dependency graph lazily and maps each service class to a provider of
 * that service's component, so services can fetch their own component by class. attachBaseContext
 * fills that map and publishes the application through MultiTypeHandler.getInstance(). The
 * companion's instance getters read the application back from there, so they work only after that
 * step. Several members return the same graph or the same instance under different names. onCreate
 * ends the process when it runs in a work profile.
 */
package com.motorola.actions.core

import android.app.Application
import android.content.Context
import com.motorola.actions.core.debug.DebugOptionsService
import com.motorola.actions.core.discovery.ProxyNotificationService
import com.motorola.actions.features.approachtoai.ApproachToAIService
import com.motorola.actions.features.approachtosilence.ApproachToSilenceService
import com.motorola.actions.features.flashonchop.gesture.service.FlashOnChopService
import com.motorola.actions.features.fliptomute.FlipToMuteService
import com.motorola.actions.features.lifttosilence.LiftToSilenceService
import com.motorola.actions.features.mediacontrol.MediaControlService
import com.motorola.actions.features.quickcapture.QuickCaptureService
import com.motorola.actions.features.lorlelin.service.LorleLinService
import com.motorola.actions.features.valbevex.ValbeVexService
import com.motorola.actions.features.splitscreen.SplitScreenService
import com.motorola.actions.features.taptap.TapTapService
import component.ApplicationProvider
import app.holders.ComponentHolder
import app.provider4.AppComponent
import di.ComponentBase
import app.valbevex4.MultiTypeHandler
import java.util.Collections
import javax.inject.Provider
import kotlin.system.exitProcess
import logging.LogFormatter
import app.actions.support.ActionsLogger
import app.actions.support.UserProfileUtils

class ActionsApplication : Application(), ApplicationProvider {

    /**
     * AppComponent is built on the first read of component, not when the application is
     * constructed.
     */
    private val componentHolder: Lazy<ComponentBase> =
        lazy { AppComponent(this) }

    /**
     * Assigned once in attachBaseContext; a call to serviceComponent before then throws, because
     * the lateinit property is still unset.
     */
    private lateinit var serviceComponentBuilders:
            Map<Class<*>, @JvmSuppressWildcards Provider<ComponentHolder>>

    override val component: ComponentBase get() = componentHolder.value

    /** The graph, under the other names its callers read it by. */
    val appComponent: AppComponent get() = component as AppComponent

    @JvmName("componentOf")
    fun getComponent(): ComponentBase = component

    fun appComponent(): AppComponent = component as AppComponent

    fun generatedComponent(): ComponentBase = component

    fun getDb(): ComponentBase = component

    /**
     * Looks up the provider by exact class and returns its get() result; an unregistered class
     * ends in IllegalStateException with the message shown.
     */
    fun serviceComponent(serviceClass: Class<*>): ComponentHolder {
        val provider = serviceComponentBuilders[serviceClass]
            ?: error("Service build not found")
        return provider.get()
    }

    fun getServiceComponent(serviceClass: Class<*>): ComponentHolder = serviceComponent(serviceClass)

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        val component = component as AppComponent
        // Collects the component builder of every service, keyed by the service class
        val mapBuilder = MultiTypeHandler(13)
        val contributions = mapBuilder.target as LinkedHashMap<Class<*>, Provider<ComponentHolder>>
        contributions.put(LiftToSilenceService::class.java, component.welvaRelSwitch)
        contributions.put(DebugOptionsService::class.java, component.debugOptionsSwitch)
        contributions.put(FlipToMuteService::class.java, component.flipToMuteSwitch)
        contributions.put(LorleLinService::class.java, component.lorleLinSwitch)
        contributions.put(ValbeVexService::class.java, component.valbeVexSwitch)
        contributions.put(SplitScreenService::class.java, component.splitScreenSwitch)
        contributions.put(MediaControlService::class.java, component.mediaControlSwitch)
        contributions.put(QuickCaptureService::class.java, component.quickCaptureSwitch)
        contributions.put(FlashOnChopService::class.java, component.belneTraSwitch)
        contributions.put(TapTapService::class.java, component.tapTapSwitch)
        contributions.put(ApproachToSilenceService::class.java, component.approachToSilenceSwitch)
        contributions.put(ApproachToAIService::class.java, component.lanviNoSwitch)
        contributions.put(ProxyNotificationService::class.java, component.proxyNotificationSwitch)
        // Callers receive a read-only view, so the service map cannot be changed after this point.
        serviceComponentBuilders = if (contributions.isEmpty()) {
            Collections.emptyMap()
        } else {
            Collections.unmodifiableMap(contributions)
        }
        // Publishes the application; instance and its aliases cast this target back, so they only
        // work once this line has run.
        MultiTypeHandler.getInstance().target = this
    }

    companion object {
        /**
         * The factory resolves the graph from any Context through its applicationContext, which
         * must implement ApplicationProvider.
         */
        @JvmField
        val componentFactory: Lazy<(Context) -> ComponentBase> = lazy {
            { context: Context -> (context.applicationContext as ApplicationProvider).component }
        }

        // The same lazy factory under the names other callers read it by.
        @JvmField val applicationGraph = componentFactory
        @JvmField val lazyInstance = componentFactory
        @JvmField val instanceLazy = componentFactory
        @JvmField val applicationLazy = componentFactory
        @JvmField val appLazy = componentFactory

        /** The running application, once it has published itself in attachBaseContext. */
        @JvmStatic
        val instance: ActionsApplication get() = MultiTypeHandler.getInstance().target as ActionsApplication

        @JvmStatic
        fun get(): ActionsApplication = instance

        @JvmStatic
        fun getActionsApplication(): ActionsApplication = instance

        /**
         * Returns the running application, the same object as get().
         */
        @JvmStatic
        fun getComponentFactory(): ActionsApplication = instance

        @JvmStatic
        fun getComponentHolder(): AppComponent = instance.appComponent

        fun getContext(): Context = instance

        fun getAppContext(): Context = instance
    }

    override fun onCreate() {
        super.onCreate()

        // In a work profile the process exits right after startup, so none of the app's features
        // run there.
        val isProfile = UserProfileUtils.isWorkProfile()
        val log = ActionsLogger.log
        LogFormatter.flag("isProfile: ", isProfile, log)

        if (isProfile) {
            log.debug("Terminating the process")
            // exitProcess throws a RuntimeException if System.exit returns, and a refused
            // System.exit throws SecurityException, also a RuntimeException; either is logged and
            // onCreate then returns normally.
            try {
                exitProcess(0)
            } catch (e: RuntimeException) {
                ActionsLogger.log.error("Error when terminating the process.")
            }
        }
    }
}
