/*
 * Attributes for one Java type usage, kept as a data class whose equality and hash use five of its
 * six fields.
 */
package app.types

import app.types.info.DefaultTypeInfo
import app.types.info.TypeUsage

data class JavaTypeAttributes(
    val howThisTypeIsUsed: TypeUsage,
    val flexibility: TypeFlexibility = TypeFlexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    val visitedTypeParameters: Set<TypeConstructor>? = null,
    val defaultType: DefaultTypeInfo? = null
) {
    // visitedTypeParameters is deliberately left out of equality and hashing
    override fun equals(other: Any?): Boolean =
        other is JavaTypeAttributes &&
                other.defaultType == defaultType &&
                other.howThisTypeIsUsed == howThisTypeIsUsed &&
                other.flexibility == flexibility &&
                other.isRaw == isRaw &&
                other.isForAnnotationParameter == isForAnnotationParameter

    /**
     * Hashes exactly the fields compared in equals, so equal objects hash alike; each step amounts
     * to result = 32 * result + field hash, for example with a null defaultType the first step
     * gives just the usage's hash.
     */
    override fun hashCode(): Int {
        var result = defaultType?.hashCode() ?: 0
        result += 31 * result + howThisTypeIsUsed.hashCode()
        result += 31 * result + flexibility.hashCode()
        // Booleans add 1 for true and 0 for false.
        result += 31 * result + if (isRaw) 1 else 0
        result += 31 * result + if (isForAnnotationParameter) 1 else 0
        return result
    }
}
