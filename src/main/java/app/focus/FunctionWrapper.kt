/*
 * A FunctionAdapter that always delegates to FocusActionFunction.STATE_ZERO. Equality and hash
 * code follow that one delegate, so any two FunctionWrapper instances compare equal and share a
 * hash code.
 */
package app.focus

import kotlin.jvm.internal.FunctionAdapter

internal class FunctionWrapper : FunctionAdapter {
    private val function: Function1<Any?, Any?> = FocusActionFunction.STATE_ZERO

    override fun getFunctionDelegate(): Function1<Any?, Any?>
        = function

    override fun equals(other: Any?): Boolean {
        var equal = false
        if (other is FunctionWrapper && other is FunctionAdapter) {
            equal = function == other.functionDelegate
        }
        return equal
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
