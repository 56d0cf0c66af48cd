package app.dalnonor;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * What the edge lights schedule's time picker hands back: the picked hour and minute go to the
 * configuration screen's onTimeSet for the row that was clicked (0 the start time, 1 the end).
 */
public final class TimePickerCallback implements Function3<Object, Object, Object, Object> {
    public final DalnoNorConfigFragment fragment;
    public final int type;

    public TimePickerCallback(DalnoNorConfigFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public Object invoke(Object hour, Object minute, Object is24Hour) {
        this.fragment.onTimeSet((Integer) hour, (Integer) minute, this.type, (Boolean) is24Hour);
        return Unit.INSTANCE;
    }
}
