package parcel

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import app.intentsender.ActionIntentParcel

/**
 * The creator of [ActionIntentParcel] (kind 20): reads its fields back in the order that its
 * writeToParcel writes them (sender, intent, request code, flags).
 */
class ParcelableCreator(val kind: Int) : Parcelable.Creator<ActionIntentParcel?> {
    override fun createFromParcel(source: Parcel): ActionIntentParcel = ActionIntentParcel(
        source.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
        source.readParcelable<Intent>(Intent::class.java.classLoader),
        source.readInt(),
        source.readInt(),
    )

    override fun newArray(size: Int): Array<ActionIntentParcel?> = arrayOfNulls(size)
}
