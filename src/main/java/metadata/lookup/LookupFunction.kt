/*
 * A function object whose caseIndex selects one of three lookups. Cases 0 and 1 turn an integer
 * into a class id through UiUtils.getClassId against resolver.a.b, then resolve it through
 * resolver.a.a. Case 1 returns only U_2 results and null otherwise. Any other index casts to Q_2
 * and passes it with resolver.a.d to f_2.i0.
 */
package metadata.lookup

import O5.f_2
import P8.U_2
import R9.g_2
import common.UiUtils
import j9.Q_2

internal class LookupFunction(
    @JvmField val resolver: TypeAliasResolver,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> (p1 as Number).toInt().let { nameIndex ->
            val context = resolver.a
            val classId = UiUtils.getClassId(context.b, nameIndex)
            val components = context.a
            // The class id's c flag picks the lookup: components.b directly when set, otherwise
            // g_2.k.
            if (classId.c) components.b(classId) else g_2.k(components.b, classId)
        }

        1 -> (p1 as Number).toInt().let { nameIndex ->
            val context = resolver.a
            val classId = UiUtils.getClassId(context.b, nameIndex)
            var classifier: U_2? = null
            if (!classId.c) {
                val found = g_2.k(context.a.b, classId)
                if (found is U_2) {
                    classifier = found
                }
            }
            classifier
        }

        else -> {
            val type = p1 as Q_2
            f_2.i0(type, resolver.a.d)
        }
    }
}
