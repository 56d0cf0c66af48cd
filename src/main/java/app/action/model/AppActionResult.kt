package app.action.model

import app.device.LazyHolder
import app.invoke.InvokeResult
import com.google.gson.annotations.SerializedName
import jsoninternal.AppendableAdapter
import json.JsonConverter
import json.JsonWriteException
import jsonstream.JsonStreamWriter
import java.io.IOException
import java.io.Writer

/**
 * The defaults give version 1.0 and empty texts, so a result built with no arguments still writes
 * every key.
 */
class AppActionResult(
    @SerializedName("version") private val version: String = "1.0",
    @SerializedName("description") private val description: String = "",
    @SerializedName("textTts") private val textTts: String = "",
    @SerializedName("textHint") private val textHint: String = "",
) {

    /**
     * Serializes this object with the shared converter's formatting and HTML escaping, then wraps
     * the JSON text in an InvokeResult.
     */
    fun toJson(): InvokeResult {
        val converter = LazyHolder.lazyValue.value as JsonConverter
        val builder = StringBuilder()
        try {
            // Uses the builder directly only if it already is a Writer
            val writer = (builder as Any) as? Writer ?: AppendableAdapter(builder)
            val jsonWriter = JsonStreamWriter(writer)
            jsonWriter.setFormattingStyle(converter.formattingStyle)
            jsonWriter.htmlSafe = converter.htmlSafe
            jsonWriter.setStrictnessMode(2)
            // Fields holding null are left out of the JSON instead of being written as null.
            jsonWriter.serializeNulls = false
            converter.toJson(this, AppActionResult::class.java, jsonWriter)
        } catch (e: IOException) {
            throw JsonWriteException(e)
        }
        // Read only after the try succeeds, so a failed write never reaches an InvokeResult.
        return InvokeResult(builder.toString())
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
