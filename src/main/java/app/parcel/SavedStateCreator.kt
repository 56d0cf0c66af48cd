package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.timerangepicker.TimeRangePickerSavedState

/**
 * Creator of the time range picker's saved state (kind 22): the parcel holds the superclass state,
 * then the start angle, then the end angle, in the order writeToParcel writes them.
 */
internal class SavedStateCreator(val kind: Int) : Parcelable.Creator<TimeRangePickerSavedState> {
    override fun createFromParcel(parcel: Parcel): TimeRangePickerSavedState =
        TimeRangePickerSavedState(parcel).apply {
            startAngle = parcel.readFloat()
            endAngle = parcel.readFloat()
        }

    override fun newArray(size: Int): Array<TimeRangePickerSavedState?> = arrayOfNulls(size)
}
