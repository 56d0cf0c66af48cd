package com.motorola.actions.features.mediacontrol

import android.content.Intent
import com.motorola.actions.core.ActionsApplication
import component.ApplicationProvider
import components.VolumeServiceComponent
import di.MediaControlComponentBuilder
import factories.DependencyFactory
import mediacontrol.Logger3
import actions.mediacontrol.VolumeKeyHandler
import mediacontrol.VolumeKeyHandlerFactory
import mediacontrol.VolumeKeyHandlerLog
import modules.ModuleFactory
import provider.SingletonProviders
import provider.ValueProvider
import app.welvefen.LifecycleBaseService
import app.service.ServiceDelegate

/**
 * Keeps the volume key handler registered for as long as the service exists.
 */
class MediaControlService : LifecycleBaseService() {
    private var volumeComponent: VolumeServiceComponent? = null
    private lateinit var volumeEventHandler: VolumeKeyHandler
    override fun setupComponent(application: ApplicationProvider) {
        val builder = (application as ActionsApplication).getServiceComponent(MediaControlService::class.java) as? MediaControlComponentBuilder
        volumeComponent = builder?.let {
            it.serviceDelegate = ServiceDelegate(this)
            val serviceDelegate = it.serviceDelegate
            // The component graph is wired by hand here. The handler factory receives the delegate
            // provider, the dependency provider and the secondary provider, each wrapped by
            // SingletonProviders.singleton.
            VolumeServiceComponent('\u0000', 19).apply {
                val delegateProvider = SingletonProviders.singleton(ModuleFactory(1, serviceDelegate))
                serviceDelegateProvider = delegateProvider
                dependencyProvider = SingletonProviders.singleton(DependencyFactory(delegateProvider, 0))
                val secondaryProvider = SingletonProviders.singleton(
                    DependencyFactory(serviceDelegateProvider as ValueProvider<*>, 3)
                )
                volumeEventHandlerProvider = SingletonProviders.singleton(
                    VolumeKeyHandlerFactory(
                        serviceDelegateProvider as ValueProvider<*>,
                        dependencyProvider as ValueProvider<*>,
                        secondaryProvider,
                        0
                    )
                )
            }
        }
        Logger3.log.debug("SetupServiceComponent - Initialized - Service component setup completed")
    }

    override fun onCreate() {
        super.onCreate()
        Logger3.log.debug("OnCreate - Started - Service created and volume event handler started")
        volumeComponent?.let {
            // When volumeComponent is null, volumeEventHandler stays unset, and the read on the
            // next line throws.
            volumeEventHandler = (it.volumeEventHandlerProvider as ValueProvider<*>).get() as VolumeKeyHandler
        }
        val handler = volumeEventHandler
        VolumeKeyHandlerLog.log.debug("Start - Initiated - Starting event handler and registering listener")
        handler.listenerRegistry.register(handler)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger3.log.debug("OnDestroy - Executed - Service destroyed and volume event handler stopped")
        val handler = volumeEventHandler
        VolumeKeyHandlerLog.log.debug("Stop - Initiated - Stopping event handler and removing listener")
        // This matches the register call in onCreate, so the handler stops getting events once the
        // service is gone.
        handler.listenerRegistry.unregister(handler)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        Logger3.log.debug("OnStartCommand - Running - Service command received, continuing operation")
        // START_STICKY lets the system recreate the service, which registers the handler again in
        // onCreate.
        return START_STICKY
    }
}
