package factory

import android.content.Context
import app.ui.list.DebugOptionActionFactory
import app.ui.list.DebugOptionsViewModel
import javax.inject.Provider

/**
 * A step of the debug options service's graph, built from the step before it: kind 18 the action
 * factory of the service's context, any other kind the view model of that factory.
 */
class ChainedProviderFactory(private val previous: Provider<*>, private val kind: Int) : Provider<Any> {
    override fun get(): Any = when (kind) {
        18 -> DebugOptionActionFactory(previous.get() as Context)
        else -> DebugOptionsViewModel(previous.get() as DebugOptionActionFactory)
    }
}
