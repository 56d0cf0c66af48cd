/*
 * Adapts a time picker's result to a three-argument Kotlin callback. It passes the chosen hour of
 * day (0 to 23), the minute and the 24-hour flag fixed at construction.
 */
package app.device;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

public final class TimePickerCallback implements TimePickerDialog.OnTimeSetListener {
    public final kotlin.jvm.functions.Function3 callback;
    public final boolean is24Hour;
    public final int mode;

    public TimePickerCallback(kotlin.jvm.functions.Function3 callback, boolean is24Hour, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.is24Hour = is24Hour;
    }


    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if(this.mode == 0) {
            this.callback.invoke(hourOfDay, minute, this.is24Hour);
        } else {
            this.callback.invoke(hourOfDay, minute, this.is24Hour);
        }
    }
}
