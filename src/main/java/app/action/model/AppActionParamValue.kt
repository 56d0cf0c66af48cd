/*
 * One name and value pair of an action call, filled by Gson; the setters are private, so outside
 * code can only read the pair.
 */
package app.action.model

import com.google.gson.annotations.SerializedName

class AppActionParamValue {
    @SerializedName("name") var name: String? = null
        private set

    @SerializedName("value") var value: String? = null
        private set

    override fun toString(): String {
        return "TianxiAppActionParamValue(" + "name=$name, " + "value=$value" + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppActionParamValue) return false
        // Both fields compare with null-aware equality, so two pairs with null names are equal
        // when their values match.
        if (name != other.name) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        // A null name or a null value hashes as 0.
        var result = name.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }
}
