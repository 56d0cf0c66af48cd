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

	lateinit var valbeVexManager: ValbeVexController

	/**
	 * Placeholder values, replaced in init from the repository before the collectors below start.
	 */
	val state = MutableStateFlow(
		JalviBexUIState(false, ProtectionMode.SMART, ScheduleType.ALL_TIME, JalviBexSchedule(22, 0, 10, 0), false, "")
	)
	val stateHolder = state.asStateFlow()

	init {
		// Throws ClassCastException if the component is not an AppComponent or the provider yields
		// something other than a ValbeVexController.
		valbeVexManager = (AppContextHelper.getInstance().getComponent() as AppComponent)
			.valbeVexManagerProvider.get() as ValbeVexController

		val currentMode = JalviBexManager.getCurrentMode()
		val detectionMode = batteryStatus.modeFlow.value

		// Seeds the state synchronously, so readers of stateHolder see repository values even
		// before any flow below emits. Unknown mode codes fall back to SMART and ALL_TIME.
		state.update { currentState ->
			currentState.copy(
				isSwitchChecked = batteryStatus.isJalviBexEnabled(),
				currentDetectionMode = when (currentMode) {
					0 -> ProtectionMode.SMART
					1 -> ProtectionMode.SCHEDULED
					else -> ProtectionMode.SMART
				},
				currentScheduleMode = when (detectionMode) {
					0 -> ScheduleType.ALL_TIME
					1 -> ScheduleType.RANGE
					else -> ScheduleType.ALL_TIME
				},
				currentScheduleRange = batteryStatus.getJalviBexSchedule(),
				isHibernationModeEnabled = batteryStatus.isPersistentModeHibernationEnabled(),
				userPattern = JalviBexManager.userPatternTime
			)
		}

		// Launch coroutines, each collecting one flow and updating only its part of the state.
		viewModelScope.launch {
			// update retries on contention, so writes from parallel collectors never overwrite
			// each other's fields. Unlike init, an unknown detection mode keeps the previous rule.
			batteryStatus.modeFlow.collect { mode ->
				state.update { currentState ->
					val rule = when (mode) {
						0 -> ScheduleType.ALL_TIME
						1 -> ScheduleType.RANGE
						else -> currentState.currentScheduleMode // Keep current value for other modes
					}
					currentState.copy(currentScheduleMode = rule)
				}
			}
		}
		// modeFlow carries the schedule type (collected above); the protection mode has no flow and
		// JalviBexStateUpdater writes it into the state itself.
		viewModelScope.launch {
			batteryStatus.scheduleFlow.collect { schedule ->
				state.update { currentState ->
					currentState.copy(currentScheduleRange = schedule)
				}
			}
		}
		viewModelScope.launch {
			batteryStatus.hibernationFlow.collect { isHibernationEnabled ->
				state.update { currentState ->
					currentState.copy(isHibernationModeEnabled = isHibernationEnabled)
				}
			}
		}
	}

	/**
	 * Resolves through the controller on every call rather than caching the repository.
	 */
	val batteryStatus: JalviBexManager
		get() = valbeVexManager.valbeVexRepository
}
