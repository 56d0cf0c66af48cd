/*
 * Reads the licenses asset, whose path is a string resource, into one string and hands it to
 * OpenSourceLicensesLoader on the main dispatcher.
 */
package app.settings5

import com.motorola.actions.R
import com.motorola.actions.ui.settingsv5.OpenSourceLicensesActivity
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReadLicenseAssetCoroutine(val activity: OpenSourceLicensesActivity) {

    suspend fun readLicenseAsset() {
        val licenses = activity.assets.open(activity.getString(R.string.licenses_asset_path))
        val reader = InputStreamReader(licenses)
        val builder = StringBuilder()
        // use closes the reader, and with it the asset stream, even if reading throws.
        reader.use {
            val bufferedReader = BufferedReader(it)
            while (true) {
                val line = bufferedReader.readLine() ?: break
                builder.append(line)
                // readLine strips line endings, so each line gets '\n' back; a non-empty file
                // yields text ending in a newline.
                builder.append('\n')
            }
        }
        val source = builder.toString()
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, OpenSourceLicensesLoader(activity, source, null) as suspend CoroutineScope.() -> Unit)
    }

}
