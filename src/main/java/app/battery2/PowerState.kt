package app.battery2

import android.content.Context
import android.view.MenuItem
import collections.LookupMap
import menuitem.ExtendedMenuItem
import menuwrapper.WrappedMenuItem
import registry.SubscriptionRegistry
import app.valbevex4.PIContext
import app.tasks.PowerStateEvent
import app.tasks.UninitializedStateEvent
import subscription.Subscriber
import java.util.Calendar

/**
 * What owner and data hold depends on the constructor: a PIContext with its Calendar timestamp, a
 * Context with data left null, or a SubscriptionRegistry with its Subscriber. Each method casts to
 * one of these, and the cast fails on the others.
 */
abstract class PowerState {
    val owner: Any
    var data: Any? = null

    constructor(piContext: PIContext, timeStamp: Calendar) {
        owner = piContext
        data = timeStamp
    }

    constructor(context: Context) {
        owner = context
    }

    constructor(registry: SubscriptionRegistry, subscriber: Subscriber) {
        owner = registry
        data = subscriber
    }

    abstract fun onUninitialized(uninitializedState: UninitializedStateEvent)

    abstract fun onPersistentLimit(persistentLimitState: PowerStateEvent)

    abstract fun onPluggedOnly(pluggedOnlyState: PowerStateEvent)

    abstract fun onUnplugged(unpluggedState: PowerStateEvent)

    abstract fun onWithinMayaLimitActive(withinMayaLimitActiveState: PowerStateEvent)

    /**
     * The registry is released only when this removal empties it. A subscriber that is not present
     * changes nothing.
     */
    fun unregisterListener() {
        val ownerRegistry = owner as SubscriptionRegistry
        val listeners = ownerRegistry.listeners
        if (listeners.remove(data as Subscriber)) {
            if (listeners.isEmpty()) ownerRegistry.release()
        }
    }

    /**
     * Needs the Context constructor. data lazily becomes a LookupMap that caches one wrapper per
     * ExtendedMenuItem, so repeat calls return the same wrapper. Other items are returned
     * unwrapped.
     */
    fun wrapMenuItem(item: MenuItem): MenuItem {
        if (item is ExtendedMenuItem) {
            val impl = item
            if (data == null) {
                data = LookupMap()
            } else {
                val res = (data as LookupMap)[impl] as MenuItem?
                if (null != res) return res
            }
            val wrapper = WrappedMenuItem((owner as Context), impl)
            (data as LookupMap).put(impl, wrapper)
            return wrapper
        }
        return item
    }
}
