/*
 * Builds the reply of an action as JSON text wrapped in an InvokeResult, holding a version and
 * three strings: a description, text for speech and a hint. The defaults are non-null, so every
 * key appears in the output, since Gson drops only null fields.
 */
package app.action.model

import app.invoke.InvokeResult
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Built with all defaults, the version key holds "1.0" and the three text keys hold empty strings.
 */
class AppActionResult(
    @SerializedName("version") private val version: String = "1.0",
    @SerializedName("description") private val description: String = "",
    @SerializedName("textTts") private val textTts: String = "",
    @SerializedName("textHint") private val textHint: String = "",
) {

    /**
     * Serializes this object with Gson (HTML escaping on, null fields left out), then wraps the
     * JSON text in an InvokeResult.
     */
    fun toJson(): InvokeResult {
        // A new Gson is made on each call, so no serializer state is shared between calls.
        return InvokeResult(Gson().toJson(this, AppActionResult::class.java))
    }

    override fun toString(): String {
        return "TianxiAppActionResult(" +
            "version=$version, " +
            "description=$description, " +
            "textTts=$textTts, " +
            "textHint=$textHint" +
        ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is AppActionResult)
            return false
        if (version != other.version)
            return false
        if (description != other.description)
            return false
        if (textTts != other.textTts)
            return false
        if (textHint != other.textHint)
            return false
        return true
    }

    override fun hashCode(): Int {
        var result = version.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + textTts.hashCode()
        result = 31 * result + textHint.hashCode()
        return result
    }
}
