/*
 * Holds gyroscope samples as three per-axis float arrays, compared and hashed by content rather
 * than array identity.
 */
package com.motorola.aiservices.sdk.har.model

data class Gyroscope(
    val x : FloatArray,
    val y : FloatArray,
    val z : FloatArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Gyroscope) return false
        return x.contentEquals(other.x) && y.contentEquals(other.y) && z.contentEquals(other.z)
    }
    override fun hashCode(): Int {
        // Folds per-axis content hashes in x, y, z order, matching equals.
        var result = x.contentHashCode()
        result = 31 * result + y.contentHashCode()
        result = 31 * result + z.contentHashCode()
        return result
    }
}
