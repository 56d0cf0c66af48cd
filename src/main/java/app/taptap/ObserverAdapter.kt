/*
 * Adapts a function to an Observer so it can be registered as one. Equality and hashing follow the
 * wrapped function, so a fresh adapter around the same function matches one already registered and
 * can remove it.
 */
package app.taptap

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(private val kind: Int, private val function: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        val z = other is Observer<*>
        var z1 = false
        // Only another Observer that is also a FunctionAdapter can be equal. Its delegate is then
        // compared with this one's function.
        if (!z || other !is FunctionAdapter) {
            return false
        }
        val k1 = other.getFunctionDelegate()
        if (this.function == k1) {
            z1 = true
        }
        return z1
    }

    override fun getFunctionDelegate(): (Any?) -> Any? {
        return this.function
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }

    override fun onChanged(o: Any?) {
        if (kind != 0) {
            this.function.invoke(o)
            return
        }
        this.function.invoke(o)
    }
}
