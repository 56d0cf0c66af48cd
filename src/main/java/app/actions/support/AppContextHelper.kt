package app.actions.support

import com.motorola.actions.core.ActionsApplication
import gesture.taptap.TapTapCallback
import app.valbevex4.MultiTypeHandler

object AppContextHelper {
    @JvmField
    val DEFAULT_CALLBACK = TapTapCallback(8)

    /**
     * Throws ClassCastException unless the handler's callback is the ActionsApplication.
     */
    val actionsApplication: ActionsApplication get() = MultiTypeHandler.instance().callback as ActionsApplication

    /**
     * Reading this forces the lazy key. A non-String value throws.
     */
    val appKey: String get() = ActionsApplication.lazyAppKey.value as String
}
