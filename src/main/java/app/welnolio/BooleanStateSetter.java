/*
 * Writes a fixed Boolean into one Compose MutableState each time it is invoked, with the id
 * choosing the value, and returns Unit so it can serve as a no-argument callback.
 */
package app.welnolio;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanStateSetter implements Function0
{
    public final int id;
    public final MutableState state;

    public BooleanStateSetter(final MutableState state, final int id) {
        this.id = id;
        this.state = state;
    }

    /**
     * Ids 0 and 2 store false; 1, 3 and every other id store true. Repeated calls write the same
     * value again.
     */
    @Override
    public final Object invoke() {
        switch (id) {
            case 0: {
                final Boolean value = Boolean.FALSE;
                state.setValue(value);
                return Unit.INSTANCE;
            }
            case 1: {
                final Boolean value = Boolean.TRUE;
                state.setValue(value);
                return Unit.INSTANCE;
            }
            case 2: {
                final Boolean value = Boolean.FALSE;
                state.setValue(value);
                return Unit.INSTANCE;
            }
            default: {
                final Boolean value = Boolean.TRUE;
                state.setValue(value);
                return Unit.INSTANCE;
            }
        }
    }
}
