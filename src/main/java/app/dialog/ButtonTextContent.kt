/*
 * Draws one of two kinds of Compose content, chosen by the constructor used. Kind 0 renders the
 * text with TextRenderer.render and then calls the subtitle as a composable lambda. Kind 1 lays
 * out a padded column with a 20sp medium title above a subtitle in the body style. Both kinds
 * first read the flags in p3 and can skip to the end of the group without drawing anything.
 */
package app.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.text.TextRenderer
import app.theme.AppFonts
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** List item content (title and nested content) or text button content (title and time). */
class ButtonTextContent private constructor(
    private val text: String,
    private val subtitle: Any,
    private val kind: Int,
) : Function3<Any, Any, Any, Unit> {

    /**
     * This constructor always gives kind 1 and the fixed subtitle string 10:00.
     */
    constructor(text: String) : this(text, "10:00", 1)

    /**
     * ObserverLambda uses this constructor, so list items always take the kind 0 path.
     */
    constructor(text: String, content: ComposableLambda) : this(text, content, 0)

    override fun invoke(p1: Any, p2: Any, p3: Any) {
        when (kind) {
            0 -> {
                val scope = p1 as LazyItemScope
                val m = p2 as Composer
                // The group is skipped only when bit 4 of p3 is set, bit 0 is clear and the
                // composer reports skipping. For example, p3 = 16 can skip, while p3 = 17 always
                // redraws.
                if ((p3 as Number).toInt() and 17 == 16 && m.skipping) {
                    m.skipToGroupEnd()
                } else {
                    TextRenderer.render(text, m, 0)
                    @Suppress("UNCHECKED_CAST")
                    val content = subtitle as Function2<Any?, Any?, Any?>
                    // The content lambda gets the same composer and 0 as its own flags.
                    content.invoke(m, 0)
                }
            }
            else -> {
                val scope = p1 as RowScope
                val m = p2 as Composer
                // This uses the same skip rule as kind 0, so a p3 with bit 0 set always redraws
                // the title and subtitle.
                if ((p3 as Number).toInt() and 17 == 16 && m.skipping) {
                    m.skipToGroupEnd()
                } else {
                    val fillWidth = Modifier.fillMaxWidth(1.0f)
                    val endPadding = 32f
                    val horizontalPadding = endPadding
                    // Padding modifiers add up. The column ends with 76dp at the start (44 + 32),
                    // 64dp at the end (32 + 32), and 16dp at the top and bottom.
                    val boxPadding = fillWidth.padding(start = 44.dp, end = endPadding.dp).padding(
                        horizontal = horizontalPadding.dp,
                        vertical = 16.dp,
                    )
                    TextRenderer.column(boxPadding, m) {
                    val fontFamily = AppFonts.family
                    val fontWeight = FontWeight.Medium
                    val fontSize = 20.sp
                    val lineHeight = 26.sp
                    val letterSpacing = 0.sp
                    // Only the title uses this style, built here from the app font family at 20sp
                    // with a 26sp line height.
                    val titleStyle = TextStyle(fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = letterSpacing, lineHeight = lineHeight)
                    TextRenderer.text(
                        text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, m, 0, 0, 65534,
                    )
                    // The subtitle uses the theme's bodyMedium style, not the title style. In
                    // kind 1 the subtitle is always a String.
                    val ref = TextRenderer.bodyStyle(m)
                    TextRenderer.text(
                        subtitle as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        ref, m, 0, 0, 65534,
                    )
                    // The end of the lambda closes the one column node opened above.
                    }
                }
            }
        }
    }
}
