/*
 * Casts its argument to b_2 and returns the result of f.
 */
package metadata.lookup

import o9.b_2

internal object ClassIdOuterClassFunction : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = (p1 as b_2).f()
}
