/*
 * Gives a Service a Lifecycle by forwarding its callbacks to ServiceLifecycleHelper as events.
 * Either onStart or onBind sends ON_START, and teardown sends ON_STOP and then ON_DESTROY.
 * Subclasses get setupComponent only when the application context implements ApplicationProvider.
 */
package app.welvefen

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import component.ApplicationProvider
import app.lifecycle.ServiceLifecycleHelper

abstract class LifecycleBaseService : Service(), LifecycleOwner {
    private val lifecycleRegistry = ServiceLifecycleHelper(this)

    override fun onCreate() {
        // ON_CREATE is dispatched before super.onCreate and before setupComponent runs.
        dispatchCreate()
        val app = applicationContext as? ApplicationProvider
        // If the context is not an ApplicationProvider, the setup step is skipped silently.
        app?.let { setupComponent(it) }
    }

    override fun onStart(intent: Intent?, startId: Int) {
        lifecycleRegistry.dispatch(Lifecycle.Event.ON_START)
        super.onStart(intent, startId)
    }

    override fun onBind(intent: Intent): IBinder? {
        lifecycleRegistry.dispatch(Lifecycle.Event.ON_START)
        // No binder is returned, so a bind only moves the lifecycle to started.
        return null
    }

    override fun onDestroy() {
        // ON_STOP is sent first, and both events go out before super.onDestroy.
        lifecycleRegistry.dispatch(Lifecycle.Event.ON_STOP)
        lifecycleRegistry.dispatch(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }

    fun dispatchCreate() {
        lifecycleRegistry.dispatch(Lifecycle.Event.ON_CREATE)
        super.onCreate()
    }

    abstract fun setupComponent(app: ApplicationProvider)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry.registry
}
