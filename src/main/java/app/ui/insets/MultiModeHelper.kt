/*
 * Serves as one object for several callback interfaces, with kind, fixed at construction, choosing
 * what each method does. The inset listener pads the view's top by the status bar height. The
 * collection factory hands out a new empty container on each call. The Double method converts
 * between linear and sRGB-encoded values, while easing and tab configuration leave their input
 * unchanged.
 */
package app.ui.insets

import android.view.View
import androidx.compose.animation.core.Easing
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import java.util.ArrayDeque
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

/** Several small callbacks chosen by [kind]: top padding from the status bar insets, the sRGB
 *  transfer functions, empty collection factories and identity mappings. */
class MultiModeHelper(val kind: Int) : ObjectConstructor<Any>, OnApplyWindowInsetsListener, Easing,
    TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Every kind, listed or not, replaces only the top padding with the status bar inset and
     * returns the insets unconsumed.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = when (kind) {
        11 -> {
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPadding(view.paddingLeft, statusBars.top, view.paddingRight, view.paddingBottom)
            insets
        }
        13 -> {
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPadding(view.paddingLeft, statusBars.top, view.paddingRight, view.paddingBottom)
            insets
        }
        14 -> {
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPadding(view.paddingLeft, statusBars.top, view.paddingRight, view.paddingBottom)
            insets
        }
        15 -> {
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPadding(view.paddingLeft, statusBars.top, view.paddingRight, view.paddingBottom)
            insets
        }
        16 -> {
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPadding(view.paddingLeft, statusBars.top, view.paddingRight, view.paddingBottom)
            insets
        }
        17 -> {
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPadding(view.paddingLeft, statusBars.top, view.paddingRight, view.paddingBottom)
            insets
        }
        18 -> {
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPadding(view.paddingLeft, statusBars.top, view.paddingRight, view.paddingBottom)
            insets
        }
        19 -> {
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPadding(view.paddingLeft, statusBars.top, view.paddingRight, view.paddingBottom)
            insets
        }
        else -> {
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPadding(view.paddingLeft, statusBars.top, view.paddingRight, view.paddingBottom)
            insets
        }
    }

    // Compose's DoubleFunction, which these transfer functions implemented, is internal to its
    // library, so they stay a plain method.
    fun invoke(value: Double): Double = when (kind) {
        // linear to sRGB-encoded
        20 -> {
            // Negative inputs use their magnitude and get their sign back from copySign, so the
            // curve is mirrored through zero.
            var magnitude = if (value < 0.0) -value else value
            val divisor: Double
            if (magnitude >= 0.0031308049535603718) {
                magnitude = Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095
                divisor = 0.9478672985781991
            } else {
                // Below the threshold the curve is linear, e.g. 0.001 divided by this divisor
                // gives about 0.0129.
                divisor = 0.07739938080495357
            }
            Math.copySign(magnitude / divisor, value)
        }
        // sRGB-encoded to linear
        21 -> {
            // Here the switch point is tested on the encoded value, not on the linear one as in
            // kind 20.
            val magnitude = if (value < 0.0) -value else value
            // The power branch reverses kind 20's: for 0.5 the base 0.9479 × 0.5 + 0.0521 = 0.5261
            // raised to 2.4 gives about 0.214.
            Math.copySign(
                if (magnitude >= 0.04045) {
                    Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                } else {
                    magnitude * 0.07739938080495357
                },
                value,
            )
        }
        else -> value
    }

    /**
     * Each call returns a new empty container. ConcurrentHashMap and ArrayDeque reject nulls, and
     * TreeMap and TreeSet need mutually comparable keys. Kinds outside 2 to 9 get an ArrayDeque.
     */
    override fun construct(): Any = when (kind) {
        2 -> LinkedTreeMap<Any?, Any?>(true)
        3 -> LinkedHashMap<Any?, Any?>()
        4 -> TreeMap<Any?, Any?>()
        5 -> ConcurrentHashMap<Any, Any>()
        6 -> ConcurrentSkipListMap<Any?, Any?>()
        7 -> ArrayList<Any?>()
        8 -> LinkedHashSet<Any?>()
        9 -> TreeSet<Any?>()
        else -> ArrayDeque<Any?>()
    }

    /**
     * Returns the fraction unchanged for every kind, so the easing is linear.
     */
    override fun transform(scale: Float): Float = when (kind) {
        else -> scale
    }

    /** The tab pager's tabs keep the titles the layout gives them. */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }
}
