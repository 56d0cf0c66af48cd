/*
 * Packs two unrelated callbacks into one Function1 chosen by mode. Mode 0 reads the argument as a
 * Uri and registers the extra observer for it through the host's content resolver. Any other mode
 * reads the argument as a LazyListScope and adds one item built from the target string and the
 * extra lambda; DialogContent creates it in mode 1 for this purpose.
 */
package app.content

import android.net.Uri
import app.compose.view.SettingsContentObserver
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.dialog.ButtonTextContent

class ObserverLambda(
    val target: Any,
    private val mode: Int,
    val extra: Any,
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any = when (mode) {
        0 -> {
            val uri = p1 as Uri
            val host = target as ObserverHost
            val observer = extra as SettingsContentObserver
            // The false argument limits notifications to this exact Uri, not to URIs below it.
            host.context.contentResolver.registerContentObserver(uri, false, observer)
            Unit
        }
        else -> {
            // Adds a single list item: the title followed by the given content.
            val scope = p1 as LazyListScope
            val itemsContent = extra as ComposableLambda
            val description = target as String
            // Kind 0 of ButtonTextContent draws the description text and then calls the content
            // lambda with the same composer.
            val titleContent = ButtonTextContent(description, itemsContent)
            val titleLambda = composableLambdaInstance(-1966259204, true, titleContent)
            // The item has no key and no content type.
            @Suppress("UNCHECKED_CAST")
            scope.item(null, null, titleLambda as @Composable LazyItemScope.() -> Unit)
            Unit
        }
    }
}
