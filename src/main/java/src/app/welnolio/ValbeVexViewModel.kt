package app.welnolio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.support.AppContextHelper
import app.provider4.AppComponent
import app.schedule.JalviBexManager
import core.hibernation.ValbeVexController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Exposes repository-backed battery schedule settings as one StateFlow, seeded once in init and
 * then kept current by one collector per repository flow.
 */
class ValbeVexViewModel : ViewModel() {

	private lateinit var valbeVexManager: ValbeVexController

	/**
	 * Placeholder values, replaced in init from the repository before the collectors below start.
	 */
	private val state = MutableStateFlow(
		BatteryScheduleState(false, ScheduleMode.SMART, TimeRule.ALL_TIME, TimeWindow(22, 0, 10, 0), false, "")
	)
	val stateHolder = state.asStateFlow()

	init {
		// Throws ClassCastException if the component is not an AppComponent or the provider yields
		// something other than a ValbeVexController.
		valbeVexManager = (AppContextHelper.getInstance().getComponent() as AppComponent)
			.valbeVexManagerProvider.get() as ValbeVexController

		val currentMode = getBatteryStatus().getCurrentMode()
		val detectionMode = (getBatteryStatus().detectionModeFlow.value as Number).toInt()

		// Seeds the state synchronously, so readers of stateHolder see repository values even
		// before any flow below emits. Unknown mode codes fall back to SMART and ALL_TIME.
		state.update { currentState ->
			currentState.copy(
				isJalviBexEnabled = getBatteryStatus().isJalviBexEnabled(),
				scheduleMode = when (currentMode) {
					0 -> ScheduleMode.SMART
					1 -> ScheduleMode.SCHEDULED
					else -> ScheduleMode.SMART
				},
				logRule = when (detectionMode) {
					0 -> TimeRule.ALL_TIME
					1 -> TimeRule.RANGE
					else -> TimeRule.ALL_TIME
				},
				smartModeStartTime = getBatteryStatus().getSchedule(),
				runtimeHibernationMode = getBatteryStatus().isPersistentModeHibernationEnabled(),
				userPatternTime = getBatteryStatus().getUserPatternTime()
			)
		}

		// Launch coroutines, each collecting one flow and updating only its part of the state.
		viewModelScope.launch {
			// update retries on contention, so writes from parallel collectors never overwrite
			// each other's fields. Unlike init, an unknown detection mode keeps the previous rule.
			getBatteryStatus().detectionModeFlow.collect { mode ->
				state.update { currentState ->
					val rule = when (mode) {
						0 -> TimeRule.ALL_TIME
						1 -> TimeRule.RANGE
						else -> currentState.logRule // Keep current value for other modes
					}
					currentState.copy(logRule = rule)
				}
			}
		}
		viewModelScope.launch {
			getBatteryStatus().modeFlow.collect { modeOrdinal ->
				state.update { currentState ->
					val mode = if (modeOrdinal == 1) ScheduleMode.SCHEDULED else ScheduleMode.SMART
					currentState.copy(scheduleMode = mode)
				}
			}
		}
		viewModelScope.launch {
			getBatteryStatus().scheduleFlow.collect { schedule ->
				state.update { currentState ->
					currentState.copy(smartModeStartTime = schedule)
				}
			}
		}
		viewModelScope.launch {
			getBatteryStatus().hibernationDetectorThresholdFlow.collect { isHibernationEnabled ->
				state.update { currentState ->
					currentState.copy(runtimeHibernationMode = isHibernationEnabled)
				}
			}
		}
	}

	/**
	 * Resolves through the controller on every call rather than caching the repository.
	 */
	fun getBatteryStatus(): JalviBexManager {
		return getValbeVexManager().valbeVexRepository
	}

	fun getValbeVexManager(): ValbeVexController {
		return valbeVexManager
	}
}
