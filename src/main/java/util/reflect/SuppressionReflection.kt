/*
 * Looks up Throwable.addSuppressed by reflection once, when the companion is initialized, and
 * keeps the result in a static field. The field is null when the runtime offers no public method
 * with that name and a single Throwable parameter.
 */
package util.reflect

import java.lang.reflect.Method

abstract class SuppressionReflection {
    companion object {
        /** `Throwable.addSuppressed(Throwable)` when the runtime has it, otherwise null. */
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            var method: Method? = null
            var index = 0
            // Scans the public methods in array order and stops at the first match. Overloads with
            // another signature are passed over.
            while (index < methods.size) {
                val candidate = methods[index]
                if (candidate.name == "addSuppressed") {
                    val parameterTypes = candidate.parameterTypes
                    // A method with zero or several parameters yields null here, which never
                    // equals Throwable's class.
                    val parameterType = if (parameterTypes.size == 1) parameterTypes[0] else null
                    if (parameterType == Throwable::class.java) {
                        method = candidate
                        break
                    }
                }
                index++
            }
            addSuppressedMethod = method
            var getSuppressedIndex = 0
            while (getSuppressedIndex < methods.size && methods[getSuppressedIndex].name != "getSuppressed") {
                getSuppressedIndex++
            }
        }
    }
}
