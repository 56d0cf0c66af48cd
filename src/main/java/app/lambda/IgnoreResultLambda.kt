package app.lambda

import drawing.DrawScope
import functions.ValueCallback
import kotlin.jvm.internal.Lambda

class IgnoreResultLambda(arity: Int) : Lambda<Unit>(arity), ValueCallback<DrawScope, Unit> {
    /**
     * Ignores the scope; INSTANCE is a shared arity-1 no-op.
     */
    override fun invoke(drawScope: DrawScope) {}
    companion object {
        @JvmField
        val INSTANCE = IgnoreResultLambda(1)
    }
}
