/*
 * Describes one action as Gson-mapped JSON, where each property reads the key named in its
 * annotation and absent keys stay null. The nested parameter key maps to an AppActionParamDesc, so
 * equality and hashing recurse into that class. toString, equals and hashCode all cover the same
 * nine properties, so equal objects always get equal hashes.
 */
package app.action.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor; tag
 * is the only property readable from outside.
 */
class AppAction(
    @SerializedName("version") private val version: String? = null,
    @SerializedName("versionCode") private val versionCode: Int? = null,
    @SerializedName("versionIdentifier") private val versionIdentifier: String? = null,
    @SerializedName("disable") private val disable: Boolean? = null,
    @SerializedName("tag") val tag: String? = null,
    @SerializedName("name") private val name: String? = null,
    @SerializedName("description") private val description: String? = null,
    @SerializedName("example") private val example: String? = null,
    @SerializedName("parameter") private val parameter: AppActionParamDesc? = null
) {

    override fun toString(): String {
        // The printed label is not the class name, so searches in logs must use the label as
        // written here.
        return "TianxiAppAction(" +
            "version=$version, " +
            "versionCode=$versionCode, " +
            "versionIdentifier=$versionIdentifier, " +
            "disable=$disable, " +
            "tag=$tag, " +
            "name=$name, " +
            "description=$description, " +
            "example=$example, " +
            "parameter=$parameter" +
        ")"
    }

    /**
     * Checks run in declaration order and stop at the first difference; private properties count
     * too, so two objects can differ while their tags match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is AppAction)
            return false
        if (version != other.version)
            return false
        if (versionCode != other.versionCode)
            return false
        if (versionIdentifier != other.versionIdentifier)
            return false
        if (disable != other.disable)
            return false
        if (tag != other.tag)
            return false
        if (name != other.name)
            return false
        if (description != other.description)
            return false
        if (example != other.example)
            return false
        if (parameter != other.parameter)
            return false
        return true
    }

    override fun hashCode(): Int {
        // A null property adds 0 at its step, so an instance with every property null hashes to 0
        // after all nine steps.
        var result = version.hashCode()
        result = 31 * result + versionCode.hashCode()
        result = 31 * result + versionIdentifier.hashCode()
        result = 31 * result + disable.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + example.hashCode()
        result = 31 * result + parameter.hashCode()
        return result
    }
}
