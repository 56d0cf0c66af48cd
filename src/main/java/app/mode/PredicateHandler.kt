package app.mode

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import kotlin.reflect.KClass
import kotlin.reflect.cast

abstract class PredicateHandler<T : Any>
    (val clazz: KClass<T>) : InvocationHandler {

    override fun invoke(
        obj: Any,
        method: Method,
        args: Array<out Any?>?
    ): Any? = when {
        method.name == "test" && method.returnType == Boolean::class.java && args != null && args.size == 1 -> {
            clazz.cast(args[0]); matches(obj, args[0])
        }
        // Equality is identity with the proxy itself.
        method.name == "equals" && method.returnType == Boolean::class.java && args != null && args.size == 1 ->
            obj === args[0]
        // Proxy passes null args for no-argument methods, so a null args value identifies these
        // calls.
        method.name == "hashCode" && method.returnType == Int::class.java && args == null ->
            hashCode()
        method.name == "toString" && method.returnType == String::class.java && args == null ->
            toString()
        else ->
            throw UnsupportedOperationException("Unexpected method call object:" + obj +
                    ", method: " + method + ", args: " + args)
    }

    abstract fun matches(obj: Any, value: Any?): Boolean

}
