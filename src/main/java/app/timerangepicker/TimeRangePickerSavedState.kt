/*
 * View saved state that carries start and end angles on top of the superclass state.
 */
package app.timerangepicker

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import app.parcel.SavedStateCreator

internal class TimeRangePickerSavedState : View.BaseSavedState {
    var startAngle: Float = 0.0f
    var endAngle: Float = 0.0f

    constructor(parcel: Parcel?) : super(parcel)

    constructor(parcelable: Parcelable?) : super(parcelable)

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        // The angles are written after the superclass data, start first, so a reader must take
        // them in that order.
        out.writeFloat(this.startAngle)
        out.writeFloat(this.endAngle)
    }

    companion object {
        @JvmField
        val CREATOR = SavedStateCreator(22)
    }
}
