/*
 * Wraps one of two deferred jobs behind a no-argument function, chosen by variant at construction.
 * Variant 0 drops a key from a state registry's providers only when the stored flag is set;
 * variant 1 loads field annotations for a property and returns them as a list. The Boolean and the
 * Serializable slot are reused: the flag is the removal switch in one form and the delegate
 * selector in the other, and the slot holds a key string or a property proto.
 */
package app.compose.view

import arch.SafeMap
import deserialization.MemberDeserializer
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import protobuf.ProtoProperty
import savedstate.StateRegistry

/**
 * Deferred action with two forms: removing a key from a [StateRegistry], or loading the field
 * annotations of a property through a [MemberDeserializer].
 */
class DeferredCacheAction : Lambda<Any?>, () -> Any? {

    val variant: Int
    val owner: Any?
    val enabled: Boolean
    val argument: Serializable?

    constructor(deserializer: MemberDeserializer, isDelegate: Boolean, proto: ProtoProperty) : super(0) {
        variant = 1
        owner = deserializer
        enabled = isDelegate
        argument = proto
    }

    constructor(enabled: Boolean, registry: StateRegistry, key: String) : super(0) {
        variant = 0
        this.enabled = enabled
        owner = registry
        argument = key
    }

    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                if (enabled) {
                    val registry = owner as StateRegistry
                    val key = argument as String
                    (registry.providers as SafeMap).remove(key)
                }
                return Unit
            }
            else -> {
                val deserializer = owner as MemberDeserializer
                val container = deserializer.protoContainerOf(deserializer.context.containingDeclaration)
                // No proto container for the containing declaration gives an empty list rather
                // than null.
                val list: List<Any?>? = if (container != null) {
                    val context = deserializer.context
                    val isDelegate = enabled
                    val proto = argument as ProtoProperty
                    // true loads delegate field annotations, false loads backing field
                    // annotations.
                    if (isDelegate) {
                        context.components.annotationLoader.loadDelegateFieldAnnotations(container, proto).toList()
                    } else {
                        context.components.annotationLoader.loadBackingFieldAnnotations(container, proto).toList()
                    }
                } else {
                    null
                }
                return list ?: emptyList<Any?>()
            }
        }
    }
}
