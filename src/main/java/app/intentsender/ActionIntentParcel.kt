/*
 * A Parcelable that carries an IntentSender, an optional Intent, a request code and result flags.
 * writeToParcel writes them in that order. They are read back through ParcelableCreator(20), and
 * any reader must consume them in the same order.
 */
package app.intentsender

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelableCreator

class ActionIntentParcel constructor(
    intentSender: IntentSender,
    intent: Intent?,
    requestCode: Int,
    resultFlags: Int
) : Parcelable {
    val intentSender: IntentSender = intentSender
    val intent: Intent? = intent
    val requestCode: Int = requestCode
    val resultFlags: Int = resultFlags

    /**
     * Returns 0, meaning no content needs the file-descriptor flag.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(intent, flags)
        dest.writeInt(requestCode)
        dest.writeInt(resultFlags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionIntentParcel?> = ParcelableCreator(20)
    }
}
