/*
 * Static helpers, exposed to Java by @JvmStatic, for string building, log formatting, null checks
 * and small lookups. Lookup helpers throw a bare NullPointerException for any value outside their
 * table. The null checks throw NullPointerException or ClassCastException depending on the helper.
 * The last group gives other names to the same helpers. No helper keeps state.
 */
package app.valvitia

import android.os.Parcelable
import android.util.Log
import app.device.Logger2
import kotlin.jvm.internal.Intrinsics

internal object SharedHelpers {
	/**
	 * 1 and 2 give false, 3 and 4 give true, and anything else throws.
	 */
	@JvmStatic
	fun isSpecialPosition(pos: Int): Boolean = when (pos) {
		1, 2 -> false
		3, 4 -> true
		else -> throw NullPointerException()
	}

	/**
	 * Example: x=5, origin=2, scale=3, offset=1 gives (5-2)*3+1 = 10.
	 */
	@JvmStatic
	fun scaleAndOffset(x: Float, origin: Float, scale: Float, offset: Float): Float = (x - origin) * scale + offset

	/**
	 * The multiplication wraps silently on Int overflow.
	 */
	@JvmStatic
	fun combineHash(base: Int, value: Float, multiplier: Int): Int = (base + value.hashCode()) * multiplier

	/**
	 * The number goes after the string: (7, "a") gives "a7".
	 */
	@JvmStatic
	fun concatIntAndString(num: Int, str: String): String = StringBuilder(str).append(num).toString()

	@JvmStatic
	fun concat(a: String, b: String): String = a + b

	@JvmStatic
	fun appendFloatAndChar(sb: StringBuilder, x: Float, c: Char): String {
		sb.append(x)
		sb.append(c)
		return sb.toString()
	}

	@JvmStatic
	fun appendIntAndChar(sb: StringBuilder, num: Int, c: Char): String {
		sb.append(num)
		sb.append(c)
		return sb.toString()
	}

	@JvmStatic
	fun appendTwoStrings(sb: StringBuilder, a: String, b: String): String {
		sb.append(a)
		sb.append(b)
		return sb.toString()
	}

	/**
	 * Returns the builder, not a String, so callers can keep appending.
	 */
	@JvmStatic
	fun newBuilderWithIntAndString(prefix: String, num: Int, suffix: String): StringBuilder =
		StringBuilder(prefix).append(num).append(suffix)

	@JvmStatic
	fun newBuilderWithStrings(a: String, b: String, c: String): StringBuilder =
		StringBuilder(a).append(b).append(c)

	// Throws a null-parameter exception naming the calling method when flag is 0
	@JvmStatic
	fun checkParameterNotNull(flag: Int, paramName: String) {
		if (flag == 0) {
			val stackTrace = Thread.currentThread().stackTrace
			// The Intrinsics frames are preferred as the marker. If none are on the stack, this
			// helper's own frames are used instead.
			var name = Intrinsics::class.java.name
			if (stackTrace.none { it.className == name }) {
				name = SharedHelpers::class.java.name
			}
			var index = 0
			// First skip to the Intrinsics frames, then step past them, so element is the caller's frame.
			// If no Intrinsics frame exists, the frames of this helper are skipped instead.
			while (stackTrace[index].className != name) {
				index++
			}
			while (stackTrace[index].className == name) {
				index++
			}
			val element = stackTrace[index]
			val message = "Parameter specified as non-null is null: method " + element.className + "." +
				element.methodName + ", parameter " + paramName
			throw NullPointerException(message)
		}
	}

	@JvmStatic
	fun checkParcelableIsNull(obj: Parcelable?) {
		// Passes only for null. Any non-null value throws.
		if (obj != null) {
			throw ClassCastException()
		}
	}

	@JvmStatic
	fun checkObjectIsNull(obj: Any?) {
		if (obj != null) {
			throw ClassCastException()
		}
	}

	@JvmStatic
	fun reportIntMessage(prefix: String, value: Int, logger: Logger2) {
		logger.debug(StringBuilder(prefix).append(value).toString())
	}

	@JvmStatic
	fun reportStringMessage(prefix: String, value: String, logger: Logger2) {
		logger.debug(StringBuilder(prefix).append(value).toString())
	}

	@JvmStatic
	fun logError(prefix: String, value: String?, tag: String) {
		// A null value is appended as the text "null", so "x: " with null logs "x: null".
		// buildString below does the same.
		Log.e(tag, StringBuilder(prefix).append(value).toString())
	}

	@JvmStatic
	fun reportAudioAndRingingState(prefix: String, audioInUse: Boolean, middle: String, isRinging: Boolean, logger: Logger2) {
		logger.debug(StringBuilder(prefix).append(audioInUse).append(middle).append(isRinging).toString())
	}

	@JvmStatic
	fun buildString(prefix: String, suffix: String?): String = StringBuilder(prefix).append(suffix).toString()

	@JvmStatic
	fun checkNotNull(flag: Int, name: String) {
		if (flag == 0) {
			// Example: name "view" gives "view must not be null".
			throw NullPointerException(concat(name, " must not be null"))
		}
	}

	@JvmStatic
	fun alignmentName(alignment: Int): String = when (alignment) {
		1 -> "NONE"
		2 -> "LEFT"
		3 -> "TOP"
		4 -> "RIGHT"
		5 -> "BOTTOM"
		6 -> "BASELINE"
		7 -> "CENTER"
		8 -> "CENTER_X"
		9 -> "CENTER_Y"
		else -> throw NullPointerException()
	}

	// core: the same helpers under the names other Java callers use.
	@JvmStatic
	fun concatInt(num: Int, str: String): String = concatIntAndString(num, str)

	@JvmStatic
	fun concatStrings(a: String, b: String): String = concat(a, b)

	@JvmStatic
	fun logWithValue(prefix: String, value: String, logger: Logger2) = reportStringMessage(prefix, value, logger)

	@JvmStatic
	fun withPrefix(num: Int, prefix: String): String = concatIntAndString(num, prefix)

	@JvmStatic
	fun checkExperience(obj: Any?) = checkObjectIsNull(obj)
}
