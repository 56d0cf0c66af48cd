/*
 * A zero-argument function that returns false when kind is 0 and Unit for any other kind; the
 * companion holds one shared instance for each.
 */
package app.focus

import kotlin.jvm.internal.Lambda

class FalseOrUnitSupplier(arity: Int, private val kind: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> false
            else -> Unit
        }
    }

    companion object {
        val FALSE_CONSTANT = FalseOrUnitSupplier(0, 0)
        val UNIT_CONSTANT = FalseOrUnitSupplier(0, 1)
    }
}
