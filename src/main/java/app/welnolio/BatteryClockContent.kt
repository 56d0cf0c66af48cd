package app.welnolio

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.timerangepicker.ClockView
import app.timerangepicker.TimeOfDay
import com.motorola.actions.R

/**
 * Emits a column with a row of start and end labels, followed by a box holding the slider, clock
 * image and duration text. It is the content of an AnimatedVisibility, invoked as a composable
 * lambda (scope, composer, changed flags).
 */
class BatteryClockContent(
	private val startTimeState: MutableState<TimeOfDay>,
	private val endTimeState: MutableState<TimeOfDay>,
	private val onTimeChange: (Any?) -> Any?,
	private val onDragChange: (Any?) -> Any?,
	private val timeWindow: JalviBexSchedule,
	private val durationState: MutableState<String>
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

	private val content: @Composable (AnimatedVisibilityScope) -> Unit = { ClockContent() }

	@Suppress("UNCHECKED_CAST")
	override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
		(content as (AnimatedVisibilityScope, Composer, Int) -> Unit).invoke(scope, composer, changed)
	}

	@Composable
	private fun ClockContent() {
		val colors = MaterialTheme.colorScheme
		Column {
			// Row with start and end time labels
			Row(
				modifier = Modifier.fillMaxWidth().padding(16.dp),
				horizontalArrangement = Arrangement.Center,
				verticalAlignment = Alignment.CenterVertically,
			) {
				TimeLabel(stringResource(R.string.Start), startTimeState.value, colors.inversePrimary)
				VerticalDivider(modifier = Modifier.height(32.dp), color = colors.outline)
				TimeLabel(stringResource(R.string.End), endTimeState.value, colors.tertiaryContainer)
			}
			// Box with the slider, clock image and duration text
			Box(contentAlignment = Alignment.Center) {
				// ClockView takes ARGB ints. The thumb tints reuse the start and end label colors
				// so each thumb matches its label.
				val rangeColor = colors.primary.toArgb()
				val thumbStartTint = colors.inversePrimary.toArgb()
				val thumbEndTint = colors.tertiaryContainer.toArgb()
				// The state holders are not keys because the factory reads their values when it
				// runs.
				val sliderFactory = remember(rangeColor, thumbStartTint, thumbEndTint, onTimeChange, onDragChange, timeWindow) {
					TimeRangeSliderFactory(
						rangeColor, thumbStartTint, thumbEndTint, startTimeState, endTimeState,
						durationState, onTimeChange, onDragChange, timeWindow
					)
				}
				key(sliderFactory) {
					AndroidView(
						factory = { context -> sliderFactory(context) as ClockView },
						modifier = Modifier.fillMaxWidth().height(260.dp),
					)
				}
				val tintColor = colors.onSurfaceVariant
				Image(
					painter = painterResource(R.drawable.ic_battery_scheduled),
					contentDescription = "Battery clock",
					modifier = Modifier.size(200.dp),
					colorFilter = ColorFilter.tint(tintColor, BlendMode.SrcIn),
				)
				// durationState is rewritten by the slider on every time change, so this text
				// follows the selection.
				Text(durationState.value, style = MaterialTheme.typography.titleLarge)
			}
		}
	}
}

/** A label over a time of day, both in the given colour. */
@Composable
private fun TimeLabel(label: String, time: TimeOfDay, color: Color) {
	Column(horizontalAlignment = Alignment.CenterHorizontally) {
		Text(label, color = color)
		Text(String.format("%02d:%02d", time.hour, time.minute), color = color, style = MaterialTheme.typography.titleLarge)
	}
}
