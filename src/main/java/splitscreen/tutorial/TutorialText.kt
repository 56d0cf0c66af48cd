/*
 * Lays out two Compose Text elements in a vertical column, the title in the theme's headlineSmall
 * style and the instruction in bodyMedium.
 */
package splitscreen.tutorial

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The tutorial's title with the instruction under it. */
@Composable
fun TutorialText(title: String, instruction: String) {
    Column {
        Text(text = title, style = MaterialTheme.typography.headlineSmall)
        // The 8 dp top padding is the only gap between the two texts, since the Column itself adds
        // no spacing.
        Text(
            text = instruction,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}
