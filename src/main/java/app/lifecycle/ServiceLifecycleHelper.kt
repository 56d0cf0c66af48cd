package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/** The lifecycle of a service, moved on by the events the service dispatches. */
class ServiceLifecycleHelper(owner: LifecycleOwner) {
    val registry = LifecycleRegistry(owner)

    fun dispatch(event: Lifecycle.Event) {
        registry.handleLifecycleEvent(event)
    }
}
