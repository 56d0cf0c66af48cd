/*
 * Moves the license read onto the IO dispatcher so asset access leaves the calling thread.
 */
package app.settings5

import com.motorola.actions.ui.settingsv5.OpenSourceLicensesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadLicensesCoroutine(val activity: OpenSourceLicensesActivity) {

    suspend fun loadLicenses() {
        withContext(Dispatchers.IO) {
            ReadLicenseAssetCoroutine(activity).readLicenseAsset()
        }
    }
}
