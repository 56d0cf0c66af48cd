package app.device;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

public final class TimePickerCallback implements TimePickerDialog.OnTimeSetListener {
    public final z8.o_2 callback;
    public final boolean is24Hour;
    public final int mode;

    public TimePickerCallback(z8.o_2 callback, boolean is24Hour, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.is24Hour = is24Hour;
    }


    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if(this.mode == 0) {
            // hourOfDay arrives as 0–23 from TimePicker; is24Hour is passed through unchanged.
            this.callback.d(hourOfDay, minute, this.is24Hour);
        } else {
            this.callback.d(hourOfDay, minute, this.is24Hour);
        }
    }
}
