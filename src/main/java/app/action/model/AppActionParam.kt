/*
 * Holds the arguments of one action call as Gson-mapped JSON: a list of name and value pairs plus
 * the calling package, a method number and a version. Only the list is readable from outside.
 */
package app.action.model

import com.google.gson.annotations.SerializedName

class AppActionParam(
    @SerializedName("parameters") val parameters: List<AppActionParamValue>? = null,
    @SerializedName("callerPackage") private val callerPackage: String? = null,
    @SerializedName("method") private val method: Int = 0,
    @SerializedName("version") private val version: String? = null
) {

    override fun toString(): String {
        return "TianxiAppActionParam(" +
            "parameters=$parameters, " +
            "callerPackage=$callerPackage, " +
            "method=$method, " +
            "version=$version" +
        ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is AppActionParam)
            return false
        // List equality goes element by element in order and uses AppActionParamValue.equals, so
        // the same pairs in another order are not equal.
        if (parameters != other.parameters)
            return false
        if (callerPackage != other.callerPackage)
            return false
        if (method != other.method)
            return false
        if (version != other.version)
            return false
        return true
    }

    override fun hashCode(): Int {
        // Int.hashCode() returns the value itself, so with all nulls and method 3 the steps give
        // 0, 0, 3 and finally 93.
        var result = parameters.hashCode()
        result = 31 * result + callerPackage.hashCode()
        result = 31 * result + method.hashCode()
        result = 31 * result + version.hashCode()
        return result
    }
}
