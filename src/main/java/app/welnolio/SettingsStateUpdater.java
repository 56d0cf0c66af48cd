package app.welnolio;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Writes each collected value into the view model's state, retrying until the update is applied.
 */
public final class SettingsStateUpdater implements FlowCollector
{
    /**
     * Picks the field each emitted value replaces: 0 the active period, 1 the time range, 2 the
     * fifth-field boolean, and any other value the text.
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
                final W9.S_2 state = viewModel.state;
                Object expected;
                JalviBexUiState current;
                // Mask 59 is binary 111011. Under Kotlin's copy$default rule a set bit keeps the
                // current field, so only the third field, activePeriod, is replaced.
                do {
                    Object latest;
                    expected = latest = state.getValue();
                    current = (JalviBexUiState) latest;
                } while (!state.compareAndSet(expected,
                        JalviBexUiState.copy$default(current, false, null,
                        intValue != 0 ? intValue != 1 ? ActivePeriod.ALL_TIME : ActivePeriod.RANGE : ActivePeriod.ALL_TIME, null, false, null,
                        59)));
                return Unit.INSTANCE;
            }
            case 1: {
                final TimeRange timeRange = (TimeRange) value;
                // Mask 55 is binary 110111: only bit 3 is clear, so only timeRange takes the new
                // value.
                final W9.S_2 state = viewModel.state;
                Object latest;
                while (!state.compareAndSet(latest = state.getValue(), JalviBexUiState.copy$default((JalviBexUiState) latest, false, null, null, timeRange, false, null, 55))) {}
                return Unit.INSTANCE;
            }
            case 2: {
                final boolean booleanValue = (Boolean) value;
                // Mask 47 is binary 101111: only bit 4 is clear, so only the fifth field takes
                // booleanValue.
                final W9.S_2 state = viewModel.state;
                Object latest;
                while (!state.compareAndSet(latest = state.getValue(),
                        JalviBexUiState.copy$default((JalviBexUiState) latest, false, null, null, null, booleanValue, null, 47))) {}
                return Unit.INSTANCE;
            }
            default: {
                final String text = (String) value;
                // Mask 31 is binary 011111: only bit 5 is clear, so only the sixth field takes the
                // text.
                final W9.S_2 state = viewModel.state;
                Object latest;
                while (!state.compareAndSet(latest = state.getValue(), JalviBexUiState.copy$default((JalviBexUiState) latest, false, null, null, null, false, text, 31))) {}
                return Unit.INSTANCE;
            }
        }
    }
}
