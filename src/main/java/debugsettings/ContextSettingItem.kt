package debugsettings

import android.content.Context

/** A debug entry that only shows its labels, with the context of the screen that lists it. */
class ContextSettingItem() : SettingItem() {
    var context: Context? = null

    constructor(context: Context?) : this() {
        this.context = context
    }
}
