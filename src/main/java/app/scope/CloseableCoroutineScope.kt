/*
 * A CoroutineScope that is also AutoCloseable: closing it cancels the context's Job, and when the
 * context has no Job, close does nothing.
 */
package app.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class CloseableCoroutineScope(coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {
  override val coroutineContext: CoroutineContext = coroutineContext
  override fun close() {
    coroutineContext[Job]?.cancel(null)
  }
}
