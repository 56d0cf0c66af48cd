/*
 * Stores a version as integers: the first three as major, minor and patch, any further ones as
 * extra components, with equality covering all of them.
 */
package app.binaryversion

abstract class BinaryVersion(
    vararg val numbers: Int
) {
    /**
     * Missing positions read as -1, so version 1.4 has patch -1.
     */
    val major = numbers.getOrElse(0) { -1 }

    val minor = numbers.getOrElse(1) { -1 }

    val patch = numbers.getOrElse(2) { -1 }

    val components = if (numbers.size > 3) {
        require(numbers.size <= 1024) {
            "BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}."
        }
        numbers.asList().subList(3, numbers.size).toList()
    } else emptyList()

    /**
     * Compares in order major, minor, patch: for 1.4.2, isAtLeast(1, 3, 9) returns true at the
     * minor step without looking at patch.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false

        if (this.minor > minor) return true
        if (this.minor < minor) return false

        return this.patch >= patch
    }

    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass) return false

        other as BinaryVersion

        if (major != other.major) return false
        if (minor != other.minor) return false
        if (patch != other.patch) return false

        return components == other.components
    }

    override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + components.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints numbers up to the first -1, and "unknown" if none remain.
        return numbers.takeWhile { it != -1 }.ifEmpty { listOf("unknown") }.joinToString(".")
    }

}
