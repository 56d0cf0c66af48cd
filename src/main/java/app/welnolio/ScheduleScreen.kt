/*
 * Reads the view model's state as Compose state, so each change to it recomposes this screen. The
 * two kinds of edit, the active period and the time range, go through separately remembered
 * updaters. The period choice reuses ChoiceRow. The range picker stays composed in both modes but
 * is shown only for RANGE. Its start and end times are local state taken from the saved schedule
 * and taken again whenever the saved schedule changes.
 */
package app.welnolio

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.timerangepicker.TimeOfDay
import com.motorola.actions.R

/**
 * The schedule screen (route SCHEDULE): all the time or within a time range, the range picked on
 * the clock. Changes go through JalviBexStateUpdater, which updates the state and saves them.
 */
@Composable
fun ScheduleScreen(navController: NavController, viewModel: ValbeVexViewModel) {
    val uiState by viewModel.state.collectAsState()
    // Keyed on viewModel, so recompositions reuse the same updater rather than making a new one
    // each time.
    val onPeriodChange = remember(viewModel) { JalviBexStateUpdater(viewModel, 2) }
    val onRangeChange = remember(viewModel) { JalviBexStateUpdater(viewModel, 3) }
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        ActivePeriodSelector(uiState.currentScheduleMode) { onPeriodChange(it) }
        // Passing the mode as a flag keeps the picker's local state alive while the range is
        // hidden under ALL_TIME.
        TimeRangeSection(uiState.currentScheduleMode == ScheduleType.RANGE, uiState.currentScheduleRange, onRangeChange)
        Text(
            stringResource(R.string.battery_protection_schedule_footer),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/** All the time, or within a time range. */
@Composable
fun ActivePeriodSelector(activePeriod: ScheduleType, onPeriodChange: (ScheduleType) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        // Both choices are always enabled, unlike the mode choices on the main screen, which are
        // disabled while protection is on hold.
        ChoiceRow(stringResource(R.string.battery_protection_all_time), activePeriod == ScheduleType.ALL_TIME, true) {
            onPeriodChange(ScheduleType.ALL_TIME)
        }
        ChoiceRow(stringResource(R.string.battery_protection_time_range), activePeriod == ScheduleType.RANGE, true) {
            onPeriodChange(ScheduleType.RANGE)
        }
    }
}

/** The clock range picker, shown while a time range is chosen; a release on a new range saves it. */
@Composable
fun TimeRangeSection(visible: Boolean, timeRange: JalviBexSchedule, onRangeChange: (Any?) -> Any?) {
    // Keyed on the saved range, so a new saved schedule replaces any unsaved drag position with
    // the saved start.
    val startTime = remember(timeRange) { mutableStateOf(TimeOfDay(timeRange.startHour, timeRange.startMinute)) }
    val endTime = remember(timeRange) { mutableStateOf(TimeOfDay(timeRange.endHour, timeRange.endMinute)) }
    // Not keyed, so the duration text and drag flag survive a change of the saved range.
    val duration = remember { mutableStateOf("") }
    val dragging = remember { mutableStateOf(false) }
    // The content captures these state holders, so it is rebuilt whenever the range or callback it
    // was given changes.
    val content = remember(timeRange, onRangeChange) {
        // The drag callback casts its argument to Boolean; any other value throws
        // ClassCastException.
        BatteryClockContent(startTime, endTime, onRangeChange, { dragging.value = it as Boolean }, timeRange, duration)
    }
    // The remembered content is called inside the AnimatedVisibility scope with the current
    // composer, so it draws only while visible is true and animates when the mode switches.
    AnimatedVisibility(visible) { content(this, currentComposer, 0) }
}
