package app.content

import android.net.Uri
import app.compose.view.SettingsContentObserver
import app.dialog.ButtonTextContent

class ObserverLambda(
    val target: Any,
    private val mode: Int,
    val extra: Any,
) : Function1<Any, Any> {
    /**
     * Mode 0 registers extra as an observer for the given URI; any other mode appends one list
     * item. A mismatched argument type throws ClassCastException.
     */
    override fun invoke(p1: Any): Any = when (mode) {
        0 -> {
            val uri = p1 as Uri
            val host = target as ObserverHost
            val observer = extra as SettingsContentObserver
            // false means only changes to this exact URI notify the observer, not changes to its
            // descendant URIs.
            host.context.contentResolver.registerContentObserver(uri, false, observer)
            Unit
        }
        else -> {
            // Adds a single list item: the title followed by the given content.
            val scope = p1 as B.j_2
            val itemsContent = extra as W.a_2
            val description = target as String
            val titleContent = ButtonTextContent(description, itemsContent)
            val titleLambda = W.a_2(-1966259204, titleContent, true)
            val itemType = B.h_2(0, null)
            val itemHolder = B.i_2(0, titleLambda)
            val itemLambda = W.a_2(-1010194746, itemHolder, true)
            val interval = B.f_2(null, itemType, itemLambda)
            val listBuilder = scope.a
            // The entry takes the value read before the increment, so the increment must come
            // after it.
            val index = listBuilder.a
            val itemEntry = C.h_2(index, interval)
            listBuilder.a++
            (listBuilder.b as Q.d_2).b(itemEntry)
            Unit
        }
    }
}
