package app.welnolio;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Writes each collected value into the view model's state, retrying until the update is applied.
 */
public final class SettingsStateUpdater implements FlowCollector
{
    /**
     * Picks the field each emitted value replaces: 0 the schedule type, 1 the time range, 2 the
     * hibernation flag, and any other value the user pattern text.
     */
    public final int id;
    public final ValbeVexViewModel viewModel;

    public SettingsStateUpdater(final ValbeVexViewModel viewModel, final int id) {
        this.id = id;
        this.viewModel = viewModel;
    }

    /**
     * Each loop rereads state after a failed compareAndSet, so a concurrent change to another
     * field is not overwritten with a stale copy.
     */
    @Override
    public final Object emit(final Object value, final Continuation continuation) {
        switch (id) {
            case 0: {
                // 1 maps to RANGE; every other int, 0 included, maps to ALL_TIME.
                final int intValue = ((Number) value).intValue();
                final MutableStateFlow<JalviBexUIState> state = viewModel.getState();
                JalviBexUIState current;
                // Only the third field, the schedule type, is replaced.
                do {
                    current = state.getValue();
                } while (!state.compareAndSet(current,
                        current.copy(current.isSwitchChecked(), current.getCurrentDetectionMode(),
                        intValue != 0 ? intValue != 1 ? ScheduleType.ALL_TIME : ScheduleType.RANGE : ScheduleType.ALL_TIME,
                        current.getCurrentScheduleRange(), current.isHibernationModeEnabled(), current.getUserPattern())));
                return Unit.INSTANCE;
            }
            case 1: {
                final JalviBexSchedule timeRange = (JalviBexSchedule) value;
                // Only the fourth field, the time range, takes the new value.
                final MutableStateFlow<JalviBexUIState> state = viewModel.getState();
                JalviBexUIState latest;
                while (!state.compareAndSet(latest = state.getValue(), latest.copy(latest.isSwitchChecked(), latest.getCurrentDetectionMode(),
                        latest.getCurrentScheduleMode(), timeRange, latest.isHibernationModeEnabled(), latest.getUserPattern()))) {}
                return Unit.INSTANCE;
            }
            case 2: {
                final boolean booleanValue = (Boolean) value;
                // Only the fifth field, the hibernation flag, takes booleanValue.
                final MutableStateFlow<JalviBexUIState> state = viewModel.getState();
                JalviBexUIState latest;
                while (!state.compareAndSet(latest = state.getValue(), latest.copy(latest.isSwitchChecked(), latest.getCurrentDetectionMode(),
                        latest.getCurrentScheduleMode(), latest.getCurrentScheduleRange(), booleanValue, latest.getUserPattern()))) {}
                return Unit.INSTANCE;
            }
            default: {
                final String text = (String) value;
                // Only the sixth field takes the text.
                final MutableStateFlow<JalviBexUIState> state = viewModel.getState();
                JalviBexUIState latest;
                while (!state.compareAndSet(latest = state.getValue(), latest.copy(latest.isSwitchChecked(), latest.getCurrentDetectionMode(),
                        latest.getCurrentScheduleMode(), latest.getCurrentScheduleRange(), latest.isHibernationModeEnabled(), text))) {}
                return Unit.INSTANCE;
            }
        }
    }
}
