package app.battery2

import android.content.Context
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuItemWrapperICS as WrappedMenuItem
import androidx.collection.SimpleArrayMap as LookupMap
import androidx.core.internal.view.SupportMenuItem as ExtendedMenuItem
import app.valbevex4.PIContext
import app.tasks.PowerStateEvent
import app.tasks.UninitializedStateEvent
import java.util.Calendar

/**
 * What owner and data hold depends on the constructor: a PIContext with its Calendar timestamp, or
 * a Context with data left null. Each method casts to one of these, and the cast fails on the
 * other.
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

    abstract fun onUninitialized(uninitializedState: UninitializedStateEvent)

    abstract fun onPersistentLimit(persistentLimitState: PowerStateEvent)

    abstract fun onPluggedOnly(pluggedOnlyState: PowerStateEvent)

    abstract fun onUnplugged(unpluggedState: PowerStateEvent)

    /** The time stamp of the PIContext constructor. */
    val calendar: Any? get() = data

    abstract fun onWithinMayaLimitActive(withinMayaLimitActiveState: PowerStateEvent)

    /**
     * Needs the Context constructor. data lazily becomes a LookupMap that caches one wrapper per
     * ExtendedMenuItem, so repeat calls return the same wrapper. Other items are returned
     * unwrapped.
     */
    fun wrapMenuItem(item: MenuItem): MenuItem {
        if (item is ExtendedMenuItem) {
            val impl = item
            if (data == null) {
                data = LookupMap<ExtendedMenuItem, MenuItem>()
            } else {
                val res = (data as LookupMap<ExtendedMenuItem, MenuItem>)[impl]
                if (null != res) return res
            }
            val wrapper = WrappedMenuItem((owner as Context), impl)
            (data as LookupMap<ExtendedMenuItem, MenuItem>).put(impl, wrapper)
            return wrapper
        }
        return item
    }
}
