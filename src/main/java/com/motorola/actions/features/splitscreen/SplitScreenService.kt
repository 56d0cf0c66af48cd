/*
 * Runs the split-screen double-cut gesture feature as a sticky service. setupComponent builds a
 * module that holds two memoizing providers. onCreate takes the gesture handler and the user
 * unlock receiver from them. onStartCommand attaches the handler's gesture listener to
 * InputReceiverManager and registers the unlock receiver, and onDestroy undoes both. The unlock
 * receiver is built around the same gesture handler instance the service holds, and its listening
 * flag keeps register and unregister paired.
 */
package com.motorola.actions.features.splitscreen

import android.content.Intent
import app.welvefen.LifecycleBaseService
import com.motorola.actions.core.ActionsApplication
import components.SplitScreenModule
import app.provider4.AppComponent
import app.provider4.ServiceHolderG as SplitScreenServiceComponentBuilder
import component.ApplicationProvider
import app.provider.InputReceiverManager
import dagger.internal.DoubleCheck
import javax.inject.Provider
import app.splitscreen.ScreenEdgeDetector as SplitScreenDoubleCutGestureHandler
import app.splitscreen.SplitScreenServiceLogHolder
import app.splitscreen.MiscLogHolder as SplitScreenUnlockLogHolder
import app.splitscreen.UserLockUnlockListener as SplitScreenUserUnlockReceiver

class SplitScreenService : LifecycleBaseService() {
    /**
     * Stays null when the application returns any other component type, and then onCreate assigns
     * neither of the lateinit fields below.
     */
    var splitScreenModule: SplitScreenModule? = null
    private lateinit var splitScreenDoubleCutGestureHandler: SplitScreenDoubleCutGestureHandler
    private lateinit var splitScreenUserUnlockReceiver: SplitScreenUserUnlockReceiver
    override fun setupComponent(componentHolder: ApplicationProvider) {
        // The holder must be ActionsApplication, because any other ApplicationProvider fails this
        // cast with ClassCastException.
        val component = (componentHolder as ActionsApplication).serviceComponent(SplitScreenService::class.java)
        splitScreenModule = when (component) {
            is SplitScreenServiceComponentBuilder -> {
                val dependencies = componentHolder.component as AppComponent
                SplitScreenModule().also {
                    // DoubleCheck memoizes, so every get() returns one handler. The unlock
                    // receiver's provider below calls this same provider, so the receiver and the
                    // service share that instance.
                    val splitScreenDoubleCutGestureHandlerProvider = DoubleCheck.provider(Provider { SplitScreenDoubleCutGestureHandler() })
                    it.splitScreenDoubleCutGestureHandler = splitScreenDoubleCutGestureHandlerProvider
                    it.splitScreenUserUnlockReceiver = DoubleCheck.provider(Provider {
                        SplitScreenUserUnlockReceiver(
                            dependencies.userLockUnlockReceiverProvider.get(),
                            splitScreenDoubleCutGestureHandlerProvider.get()
                        )
                    })
                }
            }

            else -> null
        }
    }

    override fun onCreate() {
        super.onCreate()
        SplitScreenServiceLogHolder.log.debug("onCreate")
        splitScreenModule?.let {
            // The casts are needed because the fields are typed as the concrete handler and
            // receiver classes.
            this.splitScreenDoubleCutGestureHandler = (it.splitScreenDoubleCutGestureHandler.get() as SplitScreenDoubleCutGestureHandler)
            this.splitScreenUserUnlockReceiver = (it.splitScreenUserUnlockReceiver.get() as SplitScreenUserUnlockReceiver)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        SplitScreenServiceLogHolder.log.debug("onDestroy")
        val unlockReceiver = splitScreenUserUnlockReceiver
        // The listening flag mirrors the register call in onStartCommand, so a receiver that was
        // never registered, or was already stopped, is not unregistered.
        if (unlockReceiver.listening) {
            SplitScreenUnlockLogHolder.log.debug("stop")
            unlockReceiver.userLockUnlockReceiver.unregister(unlockReceiver)
            unlockReceiver.listening = false
        }
        val gestureHandler = splitScreenDoubleCutGestureHandler
        InputReceiverManager.removeListener(gestureHandler.gestureListener)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        val gestureHandler = splitScreenDoubleCutGestureHandler
        InputReceiverManager.addListener(gestureHandler.gestureListener)
        val unlockReceiver = splitScreenUserUnlockReceiver
        // Repeated start commands reach this check, so the receiver is registered only once while
        // listening stays true.
        if (!unlockReceiver.listening) {
            SplitScreenUnlockLogHolder.log.debug("start")
            unlockReceiver.userLockUnlockReceiver.register(unlockReceiver)
            unlockReceiver.listening = true
        }

        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand again and reattaches both listeners.
        return START_STICKY
    }
}
