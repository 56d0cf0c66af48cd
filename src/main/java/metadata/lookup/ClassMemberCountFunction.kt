/*
 * Casts its argument to Q_2 and returns the size of m.
 */
package metadata.lookup

import j9.Q_2

internal object ClassMemberCountFunction : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any = (p1 as Q_2).m.size
}
