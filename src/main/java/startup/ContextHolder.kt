package startup

import android.content.Context

/**
 * The holder whose context the lazy initializer builds the component's context module from
 * (LazyProvider kind 1). Nothing in the app reads more of it than its context.
 */
class ContextHolder(val context: Context)
