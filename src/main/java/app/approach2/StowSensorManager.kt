package app.approach2

import devices.StowedUnmuteTriggerDevice
import io.reactivex.rxjava3.internal.observers.LambdaObserver

class StowSensorManager {

    /**
     * This is a set, so adding the same listener twice keeps only one entry.
     */
    private val listeners = mutableSetOf<OnStateChangedListener>()

    private var stowSensorSubscription: LambdaObserver<Boolean>? = null

    fun addListener(listener: OnStateChangedListener) {
        StowSensorLog.LOG.d("Stowed sensor register")
        if (stowSensorSubscription == null) {
            stowSensorSubscription = StowedUnmuteTriggerDevice.subscribe { stowed ->
                listeners.forEach { it.onChanged(stowed) }
            }
        }
        listeners.add(listener)
        StowSensorLog.LOG.d("ListenerManagement - Action - Added listener, total listeners: " + listeners.size + " ")
    }

    fun removeListener(listener: OnStateChangedListener) {
        StowSensorLog.LOG.d("Stowed sensor unregister")
        listeners.remove(listener)
        // The subscription is also cleared when removing a listener that was not present leaves
        // the set empty.
        if (listeners.isEmpty()) {
            stowSensorSubscription?.let {
                StowedUnmuteTriggerDevice.unsubscribe(it)
            }
            stowSensorSubscription = null
        }
    }

    /** Drops every listener and ends the device subscription. */
    fun stop() {
        // The set is copied to a list first, because removeListener changes the set during the
        // loop.
        listeners.toList().forEach { removeListener(it) }
    }
}
