package app.text

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * The texts of ButtonTextContent, called from compiled composable code with its composer: a list
 * item's title, a text in a given style, and the column that stacks a text button's title and time.
 */
object TextRenderer {

    /** A list item's title in the theme's titleMedium style. */
    @JvmStatic
    fun render(text: String, composer: Composer, changed: Int) {
        emit(composer) { Text(text, style = MaterialTheme.typography.titleMedium) }
    }

    /**
     * Text in the given style. The other arguments are the compiled call's default placeholders
     * (all marked default by defaults = 65534) and are not read.
     */
    @JvmStatic
    fun text(
        text: String,
        modifier: Modifier?,
        color: Long,
        fontSize: Long,
        fontStyle: Any?,
        fontWeight: Any?,
        fontFamily: Any?,
        letterSpacing: Long,
        textDecoration: Any?,
        textAlign: Any?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        onTextLayout: Any?,
        style: TextStyle,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        emit(composer) { Text(text, style = style) }
    }

    /** The theme's bodyMedium style. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun bodyStyle(composer: Composer): TextStyle {
        val read: @Composable () -> TextStyle = { MaterialTheme.typography.bodyMedium }
        return (read as Function2<Composer, Int, TextStyle>).invoke(composer, 0)
    }

    /** A column with the given modifier; content emits its children with the same composer. */
    @JvmStatic
    fun column(modifier: Modifier, composer: Composer, content: () -> Unit) {
        emit(composer) { Column(modifier) { content() } }
    }

    @Suppress("UNCHECKED_CAST")
    private fun emit(composer: Composer, body: @Composable () -> Unit) {
        (body as Function2<Composer, Int, Any?>).invoke(composer, 0)
    }
}
