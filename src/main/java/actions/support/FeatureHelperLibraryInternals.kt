// Library code (RxJava's empty consumer, the preference summary provider, Compose's typeface
// and font matching, emoji2's span-aware delete) that was merged into FeatureHelper.kt; nothing in
// the app calls it. It stays out of the build (README).
package actions.support

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.graphics.fonts.Font
import android.graphics.fonts.FontFamily
import android.graphics.fonts.FontStyle
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.view.inputmethod.InputConnection
import androidx.compose.ui.text.font.FontWeight
import androidx.emoji2.text.EmojiSpan
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import app.attentive.TalriZaManager
import app.device.DeviceProperties
import app.device.DeviceUtils
import app.device.GestureSettings
import app.device.ProductWaveReader
import app.log.settings.VibrationLogger
import app.logging.LogHelper
import app.preferences.PreferenceStore
import app.screentimeout.AttentionServiceUtils
import app.searchindex.SystemPropertiesReader
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
/**
 * accept ignores its argument for every kind; kind affects only toString, where 16 gives
 * "EmptyConsumer".
 */
class FeatureHelperLibraryInternals(@JvmField val kind: Int) : androidx.core.util.Consumer<Any>, Preference.SummaryProvider<Preference>, io.reactivex.rxjava3.functions.Consumer<Any> {

    constructor() : this(21) {
        ConcurrentHashMap<Any, Any>()
    }

    override fun accept(o: Any) {}

    /**
     * Shows the selected entry, or a default text when nothing is selected.
     */
    override fun provideSummary(preference: Preference): CharSequence? {
        // The cast requires a ListPreference, and any other Preference throws ClassCastException.
        // A null or zero-length entry falls back to the string resource.
        val listPreference = preference as ListPreference
        return if (TextUtils.isEmpty(listPreference.entry)) {
            listPreference.context.getString(2131952295)
        } else {
            listPreference.entry
        }
    }

    override fun toString(): String {
        return when (kind) {
            16 -> "EmptyConsumer"
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        var instance: FeatureHelperLibraryInternals? = null

        @JvmField
        var fallbackInstance: FeatureHelperLibraryInternals? = null

        @JvmStatic
        fun createTypeface(familyName: String?, fontWeight: FontWeight, fontStyle: Int): Typeface {
            // DEFAULT is returned as is only for style 0, FontWeight.Normal and a null or empty
            // family name. Otherwise the weighted create runs: for example, family null, weight
            // 700 and style 0 give DEFAULT at 700, upright. Italic is requested only for fontStyle
            // 1.
            return if (!java.util.Objects.equals(
                    fontStyle,
                    0
                ) || fontWeight != FontWeight.Normal || familyName != null && familyName.isNotEmpty()
            ) {
                val familyTypeface = if (familyName == null) Typeface.DEFAULT
                else Typeface.create(
                    familyName,
                    Typeface.NORMAL
                )
                Typeface.create(familyTypeface, fontWeight.weight, java.util.Objects.equals(
                    fontStyle,
                    1
                ))
            } else Typeface.DEFAULT
        }

        @JvmStatic
        fun selectFont(family: FontFamily, weightStyle: Int): Font {
            // A value of 1 asks for bold (700), 2 for italic, and 3 for both; all other bits are
            // ignored.
            val wanted =
                FontStyle(
                    if (weightStyle and 1 != 0) FontStyle.FONT_WEIGHT_BOLD else FontStyle.FONT_WEIGHT_NORMAL,
                    if (weightStyle and 2 != 0) FontStyle.FONT_SLANT_ITALIC else FontStyle.FONT_SLANT_UPRIGHT
                )
            // Only a strictly lower score replaces the best font, so the earliest font wins ties.
            // Wanting 700 italic, a 400 italic font scores 3 and a 700 upright font scores 2, so
            // the upright one is chosen.
            var bestFont = family.getFont(0)
            var bestScore = styleDistance(wanted, bestFont.style)
            for (i in 1 until family.size) {
                val f = family.getFont(i)
                val score = styleDistance(wanted, f.style)
                if (score < bestScore) {
                    bestFont = f
                    bestScore = score
                }
            }
            return bestFont
        }

        @JvmStatic
        fun styleDistance(a: FontStyle, b: FontStyle): Int {
            // A slant mismatch costs 2, and each full 100 of weight difference costs 1 with
            // truncation. So 700 against 400 gives 3, and 450 against 400 gives 0.
            return ((if (a.slant == b.slant) 0 else 2) + abs(a.weight - b.weight) / 100)
        }

        /**
         * Deletes text around a collapsed selection, widening the range so that any emoji span
         * it touches is removed as a whole.
         */
        @JvmStatic
        fun deleteSurroundingSpanAware(
            connection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            withCodePoints: Boolean
        ): Boolean {
            var selectionEnd1: Int
            var selectionStart1: Int
            // A null argument, a negative length, a missing selection or a non-collapsed selection
            // returns false before anything is deleted.
            if (editable != null && connection != null && beforeLength >= 0 && afterLength >= 0) {
                selectionStart1 = Selection.getSelectionStart(editable)
                selectionEnd1 = Selection.getSelectionEnd(editable)
                if (selectionStart1 != -1 && selectionEnd1 != -1) {
                    if (selectionStart1 != selectionEnd1) return false
                    // Here the lengths count code points, with a surrogate pair counting as one. A
                    // broken pair makes that side -1, and the call then returns false.
                    if (withCodePoints) {
                        var codePoints = Math.max(beforeLength, 0)
                        val endIndex = editable.length
                        selectionStart1 = run surrogateLoop@{
                            if (selectionStart1 in 0..endIndex && codePoints >= 0) {
                                var previousCharWasFirstSurrogate = false
                                // Walking left, a low surrogate sets the flag, and the next char
                                // must be its high half. Running off the start clamps to 0 unless
                                // the walk stops mid-pair. For example, with the cursor at 4,
                                // chars 2-3 a pair and beforeLength 1, the start becomes 2.
                                while (codePoints != 0) {
                                    if (--selectionStart1 < 0) {
                                        return@surrogateLoop if (previousCharWasFirstSurrogate) -1 else 0
                                    }
                                    val currentChar = editable[selectionStart1]
                                    if (previousCharWasFirstSurrogate) {
                                        if (!currentChar.isHighSurrogate()) return@surrogateLoop -1
                                        codePoints--
                                        previousCharWasFirstSurrogate = false
                                    } else if (currentChar.isSurrogate()) {
                                        if (currentChar.isHighSurrogate()) return@surrogateLoop -1
                                        else previousCharWasFirstSurrogate = true
                                    } else codePoints--
                                }
                                return@surrogateLoop selectionStart1
                            } else return@surrogateLoop -1
                        }
                        codePoints = Math.max(afterLength, 0)
                        val start = selectionEnd1
                        selectionEnd1 = run len@{
                            if (start in 0..endIndex && codePoints >= 0) {
                                var previousCharWasFirstSurrogate = false
                                var end = start
                                // The rightward walk mirrors the left one with the halves swapped.
                                // Reaching the end clamps to the text length unless a high
                                // surrogate is still waiting.
                                while (codePoints != 0) {
                                    if (end >= endIndex) {
                                        if (previousCharWasFirstSurrogate) return@len -1
                                        break
                                    }
                                    val currentChar = editable[end]
                                    if (previousCharWasFirstSurrogate) {
                                        if (!currentChar.isLowSurrogate()) return@len -1
                                        codePoints--
                                        previousCharWasFirstSurrogate = false
                                    } else if (currentChar.isSurrogate()) {
                                        if (currentChar.isLowSurrogate()) return@len -1
                                        else previousCharWasFirstSurrogate = true
                                    } else {
                                        codePoints--
                                    }
                                    end++
                                }
                                return@len end
                            } else return@len -1
                        }
                        if (selectionStart1 == -1 || selectionEnd1 == -1) return false
                    } else {
                        // Here lengths count chars. With the pair above and beforeLength 1, the
                        // start becomes 3, inside the pair; an EmojiSpan over 2-4 widens it back
                        // to 2 below.
                        selectionStart1 = Math.max(selectionStart1 - beforeLength, 0)
                        selectionEnd1 =
                            Math.min(selectionEnd1 + afterLength, editable.length)
                    }
                    // Each overlapping EmojiSpan stretches the range to its own bounds, so a span
                    // touched only partly is deleted whole.
                    val spans = editable.getSpans(
                        selectionStart1,
                        selectionEnd1,
                        EmojiSpan::class.java
                    )
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val start1 = editable.getSpanStart(span)
                            val end = editable.getSpanEnd(span)
                            selectionStart1 = Math.min(start1, selectionStart1)
                            selectionEnd1 = Math.max(end, selectionEnd1)
                        }
                        selectionStart1 = Math.max(selectionStart1, 0)
                        selectionEnd1 = Math.min(selectionEnd1, editable.length)
                        // The batch edit groups the deletion into one change before true is
                        // returned.
                        connection.beginBatchEdit()
                        editable.delete(selectionStart1, selectionEnd1)
                        connection.endBatchEdit()
                        return true
                    }
                } else return false
            } else return false
            // When no emoji span overlaps the range, nothing is deleted and false is returned.
            return false
        }

    }
}
