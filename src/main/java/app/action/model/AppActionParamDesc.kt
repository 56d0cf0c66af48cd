/*
 * Describes one parameter of an action (name, text description, type string and a required flag)
 * as Gson-mapped JSON, with private fields that are seen only through toString, equals and
 * hashCode.
 */
package app.action.model

import com.google.gson.annotations.SerializedName

class AppActionParamDesc(
    @SerializedName("name") private val name: String? = null,
    @SerializedName("desc") private val desc: String? = null,
    @SerializedName("type") private val type: String? = null,
    @SerializedName("required") private val required: Boolean = false,
) {

    override fun toString(): String {
        return "TianxiAppActionParamDesc(" +
            "name=$name, " +
            "desc=$desc, " +
            "type=$type, " +
            "required=$required" +
        ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is AppActionParamDesc)
            return false
        if (name != other.name)
            return false
        if (desc != other.desc)
            return false
        if (type != other.type)
            return false
        if (required != other.required)
            return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + type.hashCode()
        // Boolean hashes to 1231 for true and 1237 for false, so an instance with null strings
        // that is not required hashes to 1237.
        result = 31 * result + required.hashCode()
        return result
    }
}
