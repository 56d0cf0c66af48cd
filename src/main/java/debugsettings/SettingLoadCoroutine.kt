/*
 * Applies an item's change on the caller's dispatcher, then shows its message on the main thread.
 */
package debugsettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun settingLoadCoroutine(item: SettingItem) {
    item.applyChange()
    withContext<Unit>(Dispatchers.Main) {
        item.showChangeMessage()
    }
}
