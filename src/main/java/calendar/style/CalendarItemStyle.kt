/*
 * Collects unrelated helpers behind one class whose shapeType tag is fixed by the constructor that
 * was called. An instance serves as empty keyframe stubs, a full-size rectangle Compose Shape, an
 * interrupt check and an RxJava error consumer that forwards to RxJavaPlugins. The companion
 * builds a style from theme attributes, maps values through a piecewise-linear table, opens an
 * HTTP GET, draws a line Path, and reads or writes tap-sensitivity and feature-support
 * preferences.
 */
package calendar.style

import actions.mediacontrol.ActionsLog
import app.actions.support.FeatureType
import app.device.DeviceProperties
import app.device.NotificationPolicyHelper
import app.feature.state.FlipToMuteZenRule
import androidx.core.util.Preconditions
import app.devicestate.DeviceStateUtil
import app.preferences.PreferenceStore
import app.resources.StyleableIds
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Path
import android.graphics.Rect
import java.io.IOException
import java.io.InterruptedIOException
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.util.Arrays
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.airbnb.lottie.network.DefaultLottieFetchResult
import com.airbnb.lottie.value.Keyframe
import com.google.android.material.resources.MaterialResources
import com.google.android.material.shape.ShapeAppearanceModel
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins

open class CalendarItemStyle(@JvmField val shapeType: Int) : KeyframesWrapper, Consumer<Any>, Shape, IdValueCallback {

    /**
     * The values and animator are ignored; only the tag 22 is kept.
     */
    constructor(values: IntArray, animator: ValueAnimator) : this(22)

    /**
     * The colours, size and shape are not stored; the body only requires every side of rect to be
     * non-negative and otherwise throws IllegalArgumentException.
     */
    constructor(
        primaryColors: ColorStateList?,
        secondaryColors: ColorStateList?,
        tertiaryColors: ColorStateList?,
        pixelSize: Int,
        shape: ShapeAppearanceModel,
        rect: Rect
    ) : this(15) {
        Preconditions.checkArgumentNonnegative(rect.left)
        Preconditions.checkArgumentNonnegative(rect.top)
        Preconditions.checkArgumentNonnegative(rect.right)
        Preconditions.checkArgumentNonnegative(rect.bottom)
    }

    /**
     * The argument is ignored and the tag is set to 5.
     */
    constructor(foregroundApp: Any) : this(5)

    /**
     * These stubs behave like an empty keyframe set: isEmpty is true, e returns 0, a returns 1 and
     * h returns false, while d and f always throw.
     */
    override fun h(value: Float) = false
    override fun d(value: Float): Boolean = throw IllegalStateException("not implemented")
    override fun e(): Float = 0.0f
    override fun a(): Float = 1.0f
    override fun f(): Keyframe<*> = throw IllegalStateException("not implemented")
    override fun isEmpty(): Boolean = true

    /**
     * Only tag 18 gets a fixed name; every other tag falls back to the default Object string.
     */
    override fun toString(): String = when(shapeType) {
        18 -> "RectangleShape"
        else -> super.toString()
    }

    override fun g() {
    }

    override fun b(id: Int, serializable: Serializable?) {
    }

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // The outline always covers the whole size, and layout direction and density are ignored.
        return Outline.Rectangle(size.toRect())
    }

    @Throws(InterruptedIOException::class)
    open fun throwIfInterrupted() {
        // Thread.interrupted clears the flag, so it is set again before throwing and code further
        // up still sees the interrupt.
        if (Thread.interrupted()) {
            Thread.currentThread().interrupt()
            throw InterruptedIOException("interrupted")
        }
    }

    override fun accept(value: Any) {
        // A null value is still reported, with a new NullPointerException as the cause.
        val error = value as Throwable?
        RxJavaPlugins.onError(OnErrorNotImplementedException("The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling | $error", error ?: NullPointerException()))
    }

    companion object {
        @JvmStatic
        fun fromStyleRes(context: Context, styleResId: Int): CalendarItemStyle {
            Preconditions.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0")
            // The style attributes are read by index: insets at 0 (left), 2 (top), 1 (right) and 3
            // (bottom), colours at 4, 9 and 7, size at 8, and shape resources at 5 and 6.
            val array: TypedArray = context.obtainStyledAttributes(styleResId, StyleableIds.attrsSlider)
            val left = array.getDimensionPixelOffset(0, 0)
            val top = array.getDimensionPixelOffset(2, 0)
            val right = array.getDimensionPixelOffset(1, 0)
            val bottom = array.getDimensionPixelOffset(3, 0)
            val rect = Rect(left, top, right, bottom)
            val primaryColors = MaterialResources.getColorStateList(context, array, 4)
            val secondaryColors = MaterialResources.getColorStateList(context, array, 9)
            val tertiaryColors = MaterialResources.getColorStateList(context, array, 7)
            val pixelSize = array.getDimensionPixelSize(8, 0)
            val shape = ShapeAppearanceModel.builder(context, array.getResourceId(5, 0), array.getResourceId(6, 0)).build()
            // The array is recycled only after the last read, because reading it after recycle is
            // not allowed.
            array.recycle()
            // A negative inset in the style makes the constructor throw IllegalArgumentException.
            return CalendarItemStyle(primaryColors, secondaryColors, tertiaryColors, pixelSize, shape, rect)
        }

        // Piecewise-linear mapping of |value| through the sorted inputs, keeping the sign;
        // beyond the last input the last segment's slope from the origin is used.
        @JvmStatic
        fun interpolate(value: Float, inputs: FloatArray, outputs: FloatArray): Float {
            val absX = Math.abs(value)
            val sign = Math.signum(value)
            // inputs must be sorted ascending and non-empty, and outputs must be at least as long;
            // a miss returns -(insertionPoint + 1).
            val index = Arrays.binarySearch(inputs, absX)
            return if (index >= 0) sign * outputs[index] else {
                val insertionPoint = -(index + 1)
                // Beyond the last input the result scales linearly from the origin: with inputs
                // [1, 2], outputs [10, 30] and value 4, the result is 30 / 2 * 4 = 60, and the
                // sign of value is kept.
                if (insertionPoint - 1 >= inputs.size - 1) {
                    val last = inputs[inputs.size - 1]
                    val lastOutput = outputs[inputs.size - 1]
                    // A last input of zero would divide by zero, so the result is 0 instead.
                    if (last == 0f) 0f else (lastOutput / last) * value
                } else {
                    // Below the first input the segment starts at (0, 0): with the table above,
                    // 0.5 gives 5, and -1.5 gives -(10 + 20 * 0.5) = -20.
                    val startX = if (insertionPoint == 0) 0f else inputs[insertionPoint - 1]
                    val endX = inputs[insertionPoint]
                    val startY = if (insertionPoint == 0) 0f else outputs[insertionPoint - 1]
                    val endY = outputs[insertionPoint]
                    // t is clamped to 0..1, and equal neighbouring inputs give t = 0 so that no
                    // division by zero occurs.
                    val t = if (endX == startX) 0f else Math.max(0f, Math.min(1f, (absX - startX) / (endX - startX)))
                    sign * (startY + (endY - startY) * t)
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun fetchConnection(url: String): DefaultLottieFetchResult {
            // A URL whose connection is not an HttpURLConnection fails the cast with
            // ClassCastException.
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()
            // The connection stays open inside the returned result, so whoever receives the result
            // must close it.
            return DefaultLottieFetchResult(connection)
        }

        @JvmStatic
        fun createLinePath(x1: Float, y1: Float, x2: Float, y2: Float): Path = Path().apply {
            moveTo(x1, y1)
            lineTo(x2, y2)
        }

        /**
         * Volatile makes a write from one thread visible to readers on other threads; nothing
         * shown assigns it.
         */
        @JvmField
        @Volatile
        var instance: CalendarItemStyle? = null

        @JvmStatic
        fun getSensitivityLevel(): String = PreferenceStore.getString("actions_taptap_sensitivity_level", "GENTLE_TAP")

        @JvmStatic
        fun setSensitivityLevel(level: String) {
            PreferenceStore.putString("actions_taptap_sensitivity_level", level)
            // The changed flag is written only once, the first time a level is set, and nothing
            // here clears it.
            if (!PreferenceStore.getBoolean("actions_taptap_strength_changed", false)) {
                PreferenceStore.putBoolean("actions_taptap_strength_changed", true)
            }
        }

        @JvmStatic
        fun isSensitivityAdjustable(): Boolean {
            val packageName = FlipToMuteZenRule.PACKAGE_NAME
            // Adjustable outside the special state (before Android S) or when notification policy access is granted.
            return !DeviceStateUtil.isInSpecialState() || NotificationPolicyHelper.isNotificationPolicyAccessGranted()
        }

        @JvmStatic
        fun isMediaControlEnabled(): Boolean {
            // The && skips the preference read on devices that are not supported, so the result is
            // then false.
            val isEnabled = isFeatureSupported() && PreferenceStore.getBoolean("media_control_enabled", FeatureType.MEDIA_CONTROL.defaultEnabled)
            ActionsLog.logCheck("FeatureEnableCheck - Checked - isServiceEnabled = ", isEnabled, ActionsLog.logger)
            return isEnabled
        }

        @JvmStatic
        fun isFeatureSupported(): Boolean {
            // Support requires every one of the four device checks to be false.
            val isSupported = !DeviceProperties.isZuiDevice() && !DeviceProperties.isProductNamePrefixed("payton_fi") &&
                    !(DeviceProperties.isOemBrandDevice() || DeviceProperties.isPartnerDevice())
            ActionsLog.logCheck("FeatureSupportCheck - Checked - isFeatureSupported = ", isSupported, ActionsLog.logger)
            return isSupported
        }
    }
}
