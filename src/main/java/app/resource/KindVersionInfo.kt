/*
 * Immutable holder that groups an item kind with an optional version, three optional name arrays,
 * a label and a priority; toString shows only the kind and the version.
 */
package app.resource

import app.versioning.Version

class KindVersionInfo(
    val kind: ItemKind,
    val version: Version?,
    val primaryNames: Array<String>?,
    val secondaryNames: Array<String>?,
    val tertiaryNames: Array<String>?,
    val label: String?,
    val priority: Int
) {

    override fun toString(): String {
        return "$kind version=$version"
    }
}
