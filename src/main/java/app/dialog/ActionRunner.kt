/*
 * Runs one of four zero-argument actions chosen by kind, casting the untyped slots p1 and p2 to
 * what that kind needs. Kind 0 runs two callbacks in turn, kind 1 runs a callback or else finishes
 * p2, kind 2 builds an enum descriptor from a serializer, and any other kind passes a name and
 * serializer to O5.f_2.m. Slots of the wrong type fail with a ClassCastException only when invoke
 * runs.
 */
package app.dialog

class ActionRunner(
    private val p1: Any?,
    private val kind: Int,
    private val p2: Any?,
) : Function0<Any> {

    /**
     * Fixes the name to the string kotlin.Unit and the kind to 3, so invoke always takes the else
     * branch.
     */
    constructor(serializer: ga.p_2) : this("kotlin.Unit", 3, serializer)

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                (p1 as Function0<*>).invoke()
                (p2 as Function0<*>).invoke()
                Unit
            }
            1 -> {
                // When both p1 and p2 are null, this kind does nothing.
                val clickable = p1 as Function0<*>?
                if (clickable != null) {
                    clickable.invoke()
                } else {
                    (p2 as j.g_2?)?.finish()
                }
                Unit
            }
            2 -> {
                // Builds an enum descriptor with one element per enum constant.
                val serializer = p1 as da.c_2
                val serialName = p2 as String
                val enumValues = serializer.b as Array<Enum<*>>
                val descriptor: ga.z_2 = ga.l_2(serialName, enumValues.size)
                for (v in enumValues) {
                    val name = v.name
                    // Each constant raises d by one and writes its name to e at the new index. For
                    // example, if d starts at -1 and c is 3, the constants land at 0, 1 and 2, and
                    // the name-to-index map in h is built on the third.
                    val index = descriptor.d + 1
                    descriptor.d = index
                    val names = descriptor.e
                    names[index] = name
                    descriptor.g[index] = false
                    descriptor.f[index] = null
                    if (index == descriptor.c - 1) {
                        val indices = HashMap<String, Int>()
                        for (i in names.indices) {
                            indices[names[i]] = i
                        }
                        descriptor.h = indices
                    }
                }
                descriptor
            }
            else -> {
                val serialName = p1 as String
                val serializer = p2 as ga.p_2
                O5.f_2.m(
                    serialName,
                    ea.i_2.f,
                    arrayOf<ea.f_2>(),
                    B6.b_2(17, serializer),
                )
            }
        }
    }
}
