/*
 * One Lambda subclass serves four single-argument reflection mappings, chosen by kind and exposed
 * as the companion constants. invoke casts its argument to the type its kind expects, so an
 * argument of the wrong type throws ClassCastException.
 */
package telranex

import names.SimpleName
import java.lang.reflect.ParameterizedType
import kotlin.jvm.internal.Lambda

class ReflectMappingFunction(arity: Int, val kind: Int) : Lambda<Any?>(arity),
    (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kind 0 yields the owner type only when that type is itself parameterized, and null
            // otherwise.
            0 -> return ((p1 as ParameterizedType).ownerType as? ParameterizedType)
            1 -> return (p1 as ParameterizedType).actualTypeArguments.toList()
            // Kind 2 flags classes with an empty simple name. Any other kind turns a simple name
            // that is a valid identifier into a SimpleName, and returns null otherwise.
            2 -> return (p1 as Class<*>).simpleName.isEmpty()
            else -> return (p1 as Class<*>).simpleName
                .takeIf { SimpleName.isValidIdentifier(it) }
                ?.let { SimpleName.of(it) }
        }
    }

    companion object {
        @JvmField
        val OWNER_TYPE = ReflectMappingFunction(1, 0)

        @JvmField
        val TYPE_ARGUMENTS = ReflectMappingFunction(1, 1)

        @JvmField
        val IS_EMPTY_SIMPLE_NAME = ReflectMappingFunction(1, 2)

        @JvmField
        val SIMPLE_NAME_FQ = ReflectMappingFunction(1, 3)
    }
}
