/*
 * Builds a configured ClockView for a Context and links it to Compose state in both directions. It
 * sets sizes, tints, a one-minute step and 24-hour format, loads the start and end minutes from
 * the state holders, and writes the initial duration text at once. Later time changes update the
 * three states. Releasing a drag reports a new JalviBexSchedule only when it differs from
 * timeWindow.
 */
package app.welnolio

import android.content.Context
import android.util.TypedValue
import app.timerangepicker.ClockView
import app.timerangepicker.HourFormat
import app.timerangepicker.TimeOfDay
import com.motorola.actions.R
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.MutableState

class TimeRangeSliderFactory(
	private val rangeColor: Int,
	private val thumbStartTint: Int,
	private val thumbEndTint: Int,
	private val startTimeState: MutableState<TimeOfDay>,
	private val endTimeState: MutableState<TimeOfDay>,
	private val durationState: MutableState<String>,
	private val onTimeChange: (Any?) -> Any?,
	private val onDragChange: (Any?) -> Any?,
	private val timeWindow: JalviBexSchedule
) : (Any?) -> Any? {
	override fun invoke(p0: Any?): Any {
		val context = p0 as Context
		val clockView = ClockView(context)
		// Dips become pixels for the current density and are truncated; 26 at density 2.5 gives
		// 65.
		clockView.sliderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26f, clockView.resources.displayMetrics).toInt()
		clockView.sliderRangeColor = rangeColor
		clockView.thumbIconStart = AppCompatResources.getDrawable(context, R.drawable.start_drawable)?.apply { setTint(thumbStartTint) }
		clockView.thumbIconEnd = AppCompatResources.getDrawable(context, R.drawable.end_drawable)?.apply { setTint(thumbEndTint) }
		clockView.thumbSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, clockView.resources.displayMetrics).toInt()
		clockView.thumbIconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, clockView.resources.displayMetrics).toInt()
		clockView.clockVisible = false
		clockView.timeStepMinutes = 1
		clockView.hourFormat = HourFormat.FORMAT_24
		clockView.startTimeMinutes = startTimeState.value.minutes
		clockView.endTimeMinutes = endTimeState.value.minutes
		// Hours wrap at 24 and the minutes are the remainder: 1530 total minutes give 25 % 24 = 1
		// and 30, so "1h 30m".
		durationState.value = "${clockView.duration.totalMinutes() / 60 % 24}h ${clockView.duration.totalMinutes() % 60}m"
		clockView.onTimeChangeListener = { start, end, duration ->
			startTimeState.value = start
			endTimeState.value = end
			durationState.value = "${duration.totalMinutes() / 60 % 24}h ${duration.totalMinutes() % 60}m"
		}
		clockView.onDragChangeListener = { isDragging: Boolean ->
			onDragChange.invoke(isDragging)
			if (!isDragging) {
				val start = startTimeState.value.minutes
				val end = endTimeState.value.minutes
				// Minutes since midnight are split into hour and minute: start 1350 gives 22 and
				// 30, and end 600 gives 10 and 0.
				val selectedWindow = JalviBexSchedule(start / 60, start % 60, end / 60, end % 60)
				if (selectedWindow != timeWindow) {
					onTimeChange.invoke(selectedWindow)
				}
			}
		}
		return clockView
	}
}
