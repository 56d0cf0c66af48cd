/*
 * Keeps a VolumeKeyHandler alive in a sticky service and ties it to screen on and off events.
 * setupComponent builds the VolumeServiceComponent by hand. onCreate takes the handler from it and
 * registers the handler with its ScreenOnOffReceiver, and onDestroy unregisters it. setupComponent
 * must run before onCreate, because the lateinit handler is assigned only from that component.
 */
package com.motorola.actions.features.mediacontrol

import android.content.Intent
import com.motorola.actions.core.ActionsApplication
import component.ApplicationProvider
import components.VolumeServiceComponent
import app.provider4.ServiceHolderI
import dagger.internal.DoubleCheck
import javax.inject.Provider as InjectProvider
import actions.mediacontrol.MediaKeyDispatcher
import screenstate.ScreenOnOffReceiver
import mediacontrol.Logger3
import actions.mediacontrol.VolumeKeyHandler
import mediacontrol.VolumeKeyHandlerLog
import app.welvefen.LifecycleBaseService
import app.service.ServiceDelegate

class MediaControlService : LifecycleBaseService() {
    private var volumeComponent: VolumeServiceComponent? = null
    private lateinit var volumeEventHandler: VolumeKeyHandler
    override fun setupComponent(application: ApplicationProvider) {
        // A safe cast: a null builder leaves volumeComponent null. onCreate then throws when it
        // reads the unassigned handler.
        val builder = (application as ActionsApplication).serviceComponent(MediaControlService::class.java) as? ServiceHolderI
        volumeComponent = builder?.let {
            // The delegate is stored on the builder and read back, so the component's delegate
            // provider returns that same instance.
            it.provider = ServiceDelegate(this)
            val serviceDelegate = it.provider
            // The component graph is wired by hand here. The handler receives the service as its
            // context, the screen-state receiver and the media key dispatcher, each a singleton.
            VolumeServiceComponent().apply {
                val delegateProvider = DoubleCheck.provider(InjectProvider { serviceDelegate })
                serviceDelegateProvider = delegateProvider
                // this@MediaControlService names the service, because inside apply the bare this
                // is the component.
                val screenStateProvider = DoubleCheck.provider(InjectProvider { ScreenOnOffReceiver(this@MediaControlService) })
                dependencyProvider = screenStateProvider
                // Kept only as a local, so the dispatcher reaches the component solely through the
                // handler it is passed to.
                val secondaryProvider = DoubleCheck.provider(InjectProvider { MediaKeyDispatcher(this@MediaControlService) })
                volumeEventHandlerProvider = DoubleCheck.provider(
                    InjectProvider {
                        VolumeKeyHandler(this@MediaControlService, screenStateProvider.get(), secondaryProvider.get())
                    }
                )
            }
        }
        Logger3.log.debug("SetupServiceComponent - Initialized - Service component setup completed")
    }

    override fun onCreate() {
        super.onCreate()
        Logger3.log.debug("OnCreate - Started - Service created and volume event handler started")
        volumeComponent?.let {
            volumeEventHandler = it.volumeEventHandlerProvider.get() as VolumeKeyHandler
        }
        val handler = volumeEventHandler
        VolumeKeyHandlerLog.log.debug("Start - Initiated - Starting event handler and registering listener")
        // The handler itself is passed as the listener, and onDestroy removes that same object.
        handler.screenOnOffReceiver.register(handler)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger3.log.debug("OnDestroy - Executed - Service destroyed and volume event handler stopped")
        val handler = volumeEventHandler
        VolumeKeyHandlerLog.log.debug("Stop - Initiated - Stopping event handler and removing listener")
        // Here the unregister runs after super.onDestroy, the reverse of onCreate, where super
        // runs first.
        handler.screenOnOffReceiver.unregister(handler)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        Logger3.log.debug("OnStartCommand - Running - Service command received, continuing operation")
        return START_STICKY
    }
}
