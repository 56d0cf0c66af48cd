package com.motorola.actions.features.splitscreen

import android.content.Intent
import app.welvefen.LifecycleBaseService
import com.motorola.actions.core.ActionsApplication
import components.SplitScreenModule
import di.SplitScreenServiceComponentBuilder
import factories.ProviderFactory
import component.ApplicationProvider
import app.provider.InputReceiverManager
import providers.CachingProviders
import splitscreenfeature.SplitScreenDoubleCutGestureHandler
import splitscreenfeature.SplitScreenGestureHandlerFactory
import app.splitscreen.SplitScreenServiceLogHolder
import splitscreenfeature.SplitScreenUnlockLogHolder
import splitscreenfeature.SplitScreenUserUnlockReceiver

class SplitScreenService : LifecycleBaseService() {
    var splitScreenModule: SplitScreenModule? = null
    private lateinit var splitScreenDoubleCutGestureHandler: SplitScreenDoubleCutGestureHandler
    private lateinit var splitScreenUserUnlockReceiver: SplitScreenUserUnlockReceiver
    override fun setupComponent(componentHolder: ApplicationProvider) {
        val component = (componentHolder as ActionsApplication).getServiceComponent(SplitScreenService::class.java)
        // Any other component type leaves the module null, and the lateinit handler and receiver
        // fields are then never set.
        splitScreenModule = when (component) {
            is SplitScreenServiceComponentBuilder -> {
                val dependencies = component.host.dependencies
                SplitScreenModule().also {
                    // The same handler provider is stored in the module and handed to the
                    // receiver's factory.
                    val splitScreenDoubleCutGestureHandlerProvider = CachingProviders.of(SplitScreenGestureHandlerFactory.INSTANCE)
                    it.splitScreenDoubleCutGestureHandler = splitScreenDoubleCutGestureHandlerProvider
                    it.splitScreenUserUnlockReceiver = CachingProviders.of(ProviderFactory(dependencies, splitScreenDoubleCutGestureHandlerProvider, 18))
                }
            }

            else -> null
        }
    }

    override fun onCreate() {
        super.onCreate()
        SplitScreenServiceLogHolder.log.debug("onCreate")
        splitScreenModule?.let {
            this.splitScreenDoubleCutGestureHandler = (it.splitScreenDoubleCutGestureHandler.get() as SplitScreenDoubleCutGestureHandler)
            this.splitScreenUserUnlockReceiver = (it.splitScreenUserUnlockReceiver.get() as SplitScreenUserUnlockReceiver)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        SplitScreenServiceLogHolder.log.debug("onDestroy")
        val unlockReceiver = splitScreenUserUnlockReceiver
        // The isStarted flag pairs with onStartCommand so the listener is removed only if it was
        // added.
        if (unlockReceiver.isStarted) {
            SplitScreenUnlockLogHolder.log.debug("stop")
            unlockReceiver.unlockNotifier.removeListener(unlockReceiver)
            unlockReceiver.isStarted = false
        }
        val gestureHandler = splitScreenDoubleCutGestureHandler
        // The input receiver is unregistered every time, without an isStarted check.
        InputReceiverManager.instance.unregister(gestureHandler.inputReceiver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        val gestureHandler = splitScreenDoubleCutGestureHandler
        // Registration runs on every start command, while the unlock listener below is added only
        // once because of isStarted.
        InputReceiverManager.instance.register(gestureHandler.inputReceiver)
        val unlockReceiver = splitScreenUserUnlockReceiver
        if (!unlockReceiver.isStarted) {
            SplitScreenUnlockLogHolder.log.debug("start")
            unlockReceiver.unlockNotifier.addListener(unlockReceiver)
            unlockReceiver.isStarted = true
        }

        return START_STICKY
    }
}
