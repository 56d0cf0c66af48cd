/*
 * Holds an optional dispatcher and coroutine scope and forwards fling and pre-fling to the
 * dispatcher only when its v_3 flag is set, returning n_2(0L) otherwise; the scope getter reads
 * through a replaceable provider that defaults to the stored scope.
 */
package app.nestedscroll

import T0.n_2
import kotlinx.coroutines.CoroutineScope
import app.nestedscroll.g_2
import z0.f_2

/**
 * Access to nested scroll scope
 */
class NestedScrollCoordinator {
    var dispatcher: g_2? = null
    var coroutineScope: CoroutineScope? = null

    /**
     * Supplies the nested coroutine scope
     */
    var scopeProvider: () -> CoroutineScope? = {
        coroutineScope
    }

    /**
     * Dispatch fling
     **/
    suspend fun dispatchFling(available: n_2, consumed: n_2): n_2 {
        // With a null dispatcher or a false v_3 the chain ends in n_2(0L); otherwise f_2.k's
        // result, cast to g_2?, is called and its a rewrapped.
        return dispatcher
            ?.let { it.takeIf { it.v_3 }?.let { node -> f_2.k(node) } as g_2? }
            ?.h0(available, consumed)
            ?.let { n_2(it.a) }
            ?: n_2(0L)
    }

    /**
     * Dispatch pre-fling
     **/
    suspend fun dispatchPreFling(available: n_2): n_2 {
        return dispatcher
            ?.let { it.takeIf { it.v_3 }?.let { node -> f_2.k(node) } as g_2? }
            ?.n(available)
            ?.let { n_2(it.a) }
            ?: n_2(0L)
    }

    /**
     * Nested coroutine scope
     */
    val nestedScrollScope: CoroutineScope
        get() = scopeProvider.invoke() ?: throw IllegalStateException("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
}
