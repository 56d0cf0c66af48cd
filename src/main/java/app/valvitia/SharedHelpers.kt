package app.valvitia

import android.os.Parcelable
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import app.device.Logger2
import kotlin.jvm.internal.l_2
import kotlin.jvm.internal.y_2
import O.p_2
import r5.b_2
import z0.h_2

internal object SharedHelpers {
	/**
	 * Positions 1 and 2 give false and 3 and 4 give true. Any other value throws.
	 */
	fun isSpecialPosition(pos: Int): Boolean = when (pos) {
		1, 2 -> false
		3, 4 -> true
		else -> throw NullPointerException()
	}

	/**
	 * Example: x=5, origin=1, scale=2, offset=3 gives (5-1)*2+3 = 11.
	 */
	fun scaleAndOffset(x: Float, origin: Float, scale: Float, offset: Float): Float = (x - origin) * scale + offset

	/**
	 * Example: base=3, value=0f (hash 0), multiplier=31 gives 93.
	 */
	fun combineHash(base: Int, value: Float, multiplier: Int): Int = (base + value.hashCode()) * multiplier

	/**
	 * The number goes after the string, so (7, "id") gives "id7".
	 */
	fun concatIntAndString(num: Int, str: String): String = StringBuilder(str).append(num).toString()

	fun appendViewName(view: RecyclerView, sb: StringBuilder): String {
		sb.append(view.C())
		return sb.toString()
	}

	fun concat(a: String, b: String): String = a + b

	/**
	 * sb is changed in place. The result is its whole content, not only the text appended here.
	 */
	fun appendFloatAndChar(sb: StringBuilder, x: Float, c: Char): String {
		sb.append(x)
		sb.append(c)
		return sb.toString()
	}

	fun appendIntAndChar(sb: StringBuilder, num: Int, c: Char): String {
		sb.append(num)
		sb.append(c)
		return sb.toString()
	}

	fun appendTwoStrings(sb: StringBuilder, a: String, b: String): String {
		sb.append(a)
		sb.append(b)
		return sb.toString()
	}

	fun appendClassName(factory: y_2, type: Class<*>, sb: StringBuilder): String {
		sb.append(factory.b(type))
		return sb.toString()
	}

	fun newBuilderWithIntAndString(prefix: String, num: Int, suffix: String): StringBuilder =
		StringBuilder(prefix).append(num).append(suffix)

	fun newBuilderWithStrings(a: String, b: String, c: String): StringBuilder =
		StringBuilder(a).append(b).append(c)

	fun validateFiveInts(a: Int, b: Int, c: Int, d: Int, e: Int) {
		b_2.g(a)
		b_2.g(b)
		b_2.g(c)
		b_2.g(d)
		b_2.g(e)
	}

	fun bindPosition(pos: Int, cb: p_2, pos2: Int, type: h_2) {
		cb.c0(pos)
		cb.b(pos2, type)
	}

	// Throws a null-parameter exception naming the calling method when flag is 0
	fun checkParameterNotNull(flag: Int, paramName: String) {
		if (flag == 0) {
			val stackTrace = Thread.currentThread().stackTrace
			val name = l_2::class.java.name
			var index = 0
			// First skip to the l_2 frames, then step past them, so element is the caller's frame.
			// If no l_2 frame exists, the index runs past the array and throws.
			while (stackTrace[index].className != name) {
				index++
			}
			while (stackTrace[index].className == name) {
				index++
			}
			val element = stackTrace[index]
			val message = "Parameter specified as non-null is null: method " + element.className + "." +
				element.methodName + ", parameter " + paramName
			val e = NullPointerException(message)
			l_2.j(e, l_2::class.java.name)
			throw e
		}
	}

	/**
	 * Only null passes. Any object throws ClassCastException.
	 */
	fun checkParcelableIsNull(obj: Parcelable?) {
		if (obj != null) {
			throw ClassCastException()
		}
	}

	fun checkObjectIsNull(obj: Any?) {
		if (obj != null) {
			throw ClassCastException()
		}
	}

	fun reportIntMessage(prefix: String, value: Int, logger: Logger2) {
		logger.debug(StringBuilder(prefix).append(value).toString())
	}

	fun reportStringMessage(prefix: String, value: String, logger: Logger2) {
		logger.debug(StringBuilder(prefix).append(value).toString())
	}

	fun logError(prefix: String, value: String, tag: String) {
		Log.e(tag, StringBuilder(prefix).append(value).toString())
	}

	fun reportAudioAndRingingState(prefix: String, audioInUse: Boolean, middle: String, isRinging: Boolean, logger: Logger2) {
		logger.debug(StringBuilder(prefix).append(audioInUse).append(middle).append(isRinging).toString())
	}

	fun buildString(prefix: String, suffix: String): String = StringBuilder(prefix).append(suffix).toString()

	/**
	 * A flag of 0 throws, with a message such as "<name> must not be null".
	 */
	fun checkNotNull(flag: Int, name: String) {
		if (flag == 0) {
			val e = NullPointerException(concat(name, " must not be null"))
			l_2.j(e, l_2::class.java.name)
			throw e
		}
	}

	/**
	 * Only 1 to 9 have names. Any other value throws.
	 */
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
}
