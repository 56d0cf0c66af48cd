// Targets of the library kinds that the decompiler merged into LazyProvider; the library keeps
// these internal, nothing in the app creates them.
package app.ui4

import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor

/** The polymorphic serializer's descriptor builder (kind 4 hands it to buildSerialDescriptor). */
class PolymorphicDescriptorElements(val kind: Int, val target: Any?) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
    }
}

/** A descriptor paired with the class it was made for (kind 4's result). */
class ContextDescriptor(val original: SerialDescriptor, val kClass: KClass<*>)

/** The library's descriptor implementation, whose hash kind 6 computes. */
abstract class SerialDescriptorImpl : SerialDescriptor {
    abstract val typeParametersDescriptors: Array<SerialDescriptor>

    abstract fun hashCodeImpl(typeParams: Array<SerialDescriptor>): Int
}
