package app.format

import java.text.NumberFormat

/**
 * Formats a whole percentage for the device's locale, for example 80 as "80%".
 */
object NumberFormatter {
    @JvmStatic
    fun format(percent: Int): String = NumberFormat.getPercentInstance().format(percent / 100.0)
}
