/*
 * Runs a lifecycle-aware service that keeps a list of active debug options and stops itself once
 * that list is empty. setupComponent builds a scoped provider chain from the service's component.
 * onCreate pulls the options manager from that chain and observes its live data. onStartCommand
 * adds or removes the stowed-sensor option depending on an intent extra, then posts the new list
 * back. setupComponent has to run before onCreate, since onCreate reads the provider it stores.
 */
package com.motorola.actions.core.debug

import android.content.Intent
import com.motorola.actions.core.ActionsApplication
import component.ApplicationProvider
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import app.provider4.ServiceHolderF as DebugOptionsServiceComponent
import factory.ChainedProviderFactory
import app.valbevex4.MultiTypeHandler
import app.service.ServiceDelegate
import app.di.ProviderFactory
import app.ui.list.DebugOptionsViewModel
import sensors.StowedSensorManager
import app.welvefen.LifecycleBaseService
import app.stowed.StowedSensorRegistrar

class DebugOptionsService : LifecycleBaseService() {

    /**
     * Set only in onCreate when debugComponent exists; otherwise the observe call there fails on
     * the unset property.
     */
    private lateinit var debugOptionsManager: DebugOptionsViewModel
    private var debugComponent: MultiTypeHandler? = null

    override fun setupComponent(provider: ApplicationProvider) {
        val componentHolder =
            (provider as ActionsApplication).serviceComponent(DebugOptionsService::class.java)
        val debugOptionsServiceComponent: DebugOptionsServiceComponent?
        debugOptionsServiceComponent = if (componentHolder is DebugOptionsServiceComponent) {
            componentHolder
        } else null
        debugComponent = debugOptionsServiceComponent?.run {
            // The component's provider is assigned before it goes into the provider chain below.
            val module = ServiceDelegate(this@DebugOptionsService)
            this.provider = module
            // Scoped provider chain ending in the debug options manager
            MultiTypeHandler(17).also {
                // Each DoubleCheck wrapper creates its value once and then returns that same
                // instance, so every get() on the chain yields one manager.
                val moduleProvider = DoubleCheck.provider(javax.inject.Provider { ProviderFactory(1, module).get() })
                val chainedProvider = DoubleCheck.provider(ChainedProviderFactory(moduleProvider, 18))
                it.target = DoubleCheck.provider(ChainedProviderFactory(chainedProvider, 19))
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        debugComponent?.let {
            debugOptionsManager = (it.target as Provider<*>).get() as DebugOptionsViewModel
        }
        // The service itself is the lifecycle owner, so LiveData drops this observer when the
        // service is destroyed.
        debugOptionsManager.exposedLiveData.observe(this) {
            if (it.isEmpty()) {
                stopSelf()
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        intent?.apply {
            // Anything but a Boolean true, including a missing extra, takes the removal branch.
            if (extras?.get("extra_debug_option_state") != true) {
                val manager = debugOptionsManager
                val currentAction = action
                val activeOptions = manager.items
                // The predicate ignores the element: with the chop-chop toast action it picks the
                // first active option, and otherwise it yields null.
                val option = activeOptions.firstOrNull {
                    "action_debug_chop_chop_toast_errors" == currentAction
                } as StowedSensorRegistrar?
                if (option != null) {
                    val logger = option.logger
                    logger.debug("unregisterStowedListener")
                    // stowedRegistration is cleared in finally, so it is dropped even when
                    // unregistering throws.
                    if (option.isRegistered) {
                        try {
                            option.stowedRegistration?.let {
                                StowedSensorManager.INSTANCE.unregister(it)
                            }
                        } catch (e: IllegalArgumentException) {
                            logger.error("Could not unregister stowed sensor")
                        } finally {
                            option.stowedRegistration = null
                        }
                        option.isRegistered = false
                    }
                    activeOptions.remove(option)
                }
                // With no options left, the observer in onCreate stops the service.
                manager.liveData.postValue(activeOptions)
            } else {
                val manager = debugOptionsManager
                val currentAction = action
                val activeOptions = manager.items
                val actionFactory = manager.debugOptionActionFactory
                // Enabling accepts only the chop-chop toast action; any other action throws.
                if (currentAction != "action_debug_chop_chop_toast_errors") {
                    throw IllegalArgumentException()
                }
                // Each enabling start adds a new registrar, even if one is already in the list.
                activeOptions.add(StowedSensorRegistrar(actionFactory.context))
                manager.liveData.postValue(activeOptions)
            }
        }

        // If the system restarts the service with a null intent, the intent block is skipped and
        // the list is left as it is.
        return START_STICKY
    }

}
