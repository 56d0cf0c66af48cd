/*
 * Identifies a class wrapped in arrayDepth levels of kotlin/Array. Equality and hashing use both
 * fields, so equal pairs work as map keys.
 */
package app.constantvalues

import names.ClassId

/**
 * @classId is not wrapped into Array if arrayDepth = 0.
 */
class ArrayClassId(val classId: ClassId, val arrayDepth: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArrayClassId) return false
        return classId == other.classId && arrayDepth == other.arrayDepth
    }

    override fun hashCode() = 31 * classId.hashCode() + arrayDepth.hashCode()

    /**
     * For depth 2 on class X, this prints kotlin/Array<kotlin/Array<X>>.
     */
    override fun toString(): String = buildString {
        repeat(arrayDepth) { append("kotlin/Array<") }
        append(classId)
        repeat(arrayDepth) { append(">") }
    }
}
