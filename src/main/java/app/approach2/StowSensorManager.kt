package app.approach2

import devices.StowedUnmuteTriggerDevice
import observer.CallbackObserver

class StowSensorManager {

    private val listeners = mutableSetOf<OnStateChangedListener>()

    private var stowSensorSubscription: CallbackObserver<StowedUnmuteTriggerDevice>? = null

    fun addListener(listener: OnStateChangedListener) {
        StowSensorLogHolder.LOG.d("Stowed sensor register")
        // One device subscription is shared by all listeners and is created on the first add.
        if (stowSensorSubscription == null) {
            stowSensorSubscription = StowedUnmuteTriggerDevice.subscribe { stowed ->
                listeners.forEach { it.onChanged(stowed) }
            }
        }
        // Because listeners is a set, adding the same listener twice keeps one entry.
        listeners.add(listener)
        StowSensorLogHolder.LOG.d("ListenerManagement - Action - Added listener, total listeners: " + listeners.size + " ")
    }

    fun removeListener(listener: OnStateChangedListener) {
        StowSensorLogHolder.LOG.d("Stowed sensor unregister")
        listeners.remove(listener)
        // The subscription is ended only when the last listener leaves.
        if (listeners.isEmpty()) {
            stowSensorSubscription?.let {
                StowedUnmuteTriggerDevice.unsubscribe(it)
            }
        }
    }
}
