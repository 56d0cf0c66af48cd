/*
 * Compares two dotted version strings numerically, major then minor, patch and revision, returning
 * a negative, zero or positive value like compareTo.
 */
package com.motorola.aiservices.sdk.core.extensions

fun compareVersions(version1: String, version2: String): Int {
    logD { "compareVersions: $version1, $version2" }
    var comparisonResult = 0
    // The pattern needs three numeric fields. An optional fourth field is the revision, and any
    // trailing text is ignored, so "1.2.3-beta" matches.
    val pattern = Regex("(\\d+)\\.(\\d+)\\.(\\d+)(?:\\.(\\d+))?.*")
    val match1 = pattern.matchEntire(version1)
    val match2 = pattern.matchEntire(version2)
    // If either string fails to match, the result stays 0, so an unparseable version compares as
    // equal to anything.
    if (match1 != null && match2 != null) {
        val major1 = match1.groupValues[1].toInt()
        val minor1 = match1.groupValues[2].toInt()
        val patch1 = match1.groupValues[3].toInt()
        val suffix1 = match1.groupValues.getOrNull(4)
        val revision1 = suffix1?.toIntOrNull()
            ?: 0
        val major2 = match2.groupValues[1].toInt()
        val minor2 = match2.groupValues[2].toInt()
        val patch2 = match2.groupValues[3].toInt()
        val suffix2 = match2.groupValues.getOrNull(4)
        val revision2 = suffix2?.toIntOrNull()
            ?: 0

        // Comparing major versions
        if (major1 != major2) {
            return major1.compareTo(major2)
        }
        // Comparing minor versions
        if (minor1 != minor2) {
            // Numeric comparison means "1.10.0" versus "1.9.5" stops here with 10 > 9, a positive
            // result.
            return minor1.compareTo(minor2)
        }

        // Comparing patch versions
        if (patch1 != patch2) {
            return patch1.compareTo(patch2)
        }

        // Comparing build versions
        comparisonResult = revision1.compareTo(revision2)
    }
    return comparisonResult
}
