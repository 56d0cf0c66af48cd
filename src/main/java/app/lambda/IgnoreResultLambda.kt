/*
 * A one-argument DrawScope callback that draws nothing and returns Unit; the shared INSTANCE
 * spares a new allocation for each use.
 */
package app.lambda

import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.jvm.functions.Function1 as ValueCallback
import kotlin.jvm.internal.Lambda

class IgnoreResultLambda(arity: Int) : Lambda<Unit>(arity), ValueCallback<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {}
    companion object {
        @JvmField
        val INSTANCE = IgnoreResultLambda(1)
    }
}
