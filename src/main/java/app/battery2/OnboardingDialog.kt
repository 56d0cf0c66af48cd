/*
 * show is the entry point: it wraps the private composable Dialog in a parameterless composable
 * lambda and calls that lambda directly with the caller's composer. Dialog lays out a Material 3
 * AlertDialog. Its body stacks the image and three texts, and its dismiss slot stacks the optional
 * do-not-show button over the close button. Button labels come from string resources. Every way of
 * closing runs onClose, and the callbacks' return values are ignored.
 */
package app.battery2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.motorola.actions.R

/**
 * A feature-onboarding dialog: an image, a title, a text and two tips, with close, configure and
 * (when asked) "don't show again" buttons. Called from compiled composable code with its composer.
 */
object OnboardingDialog {

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun show(
        onClose: Function0<*>,
        onConfigure: Function0<*>,
        onDoNotShowAgain: Function0<*>,
        imageRes: Int,
        title: String,
        text: String,
        tipMore: String,
        tipLess: String,
        showDoNotShowAgain: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        // A composable lambda with no parameters is called with a composer and a changed mask,
        // which the unchecked cast exposes. It always receives 0, so show's changed and defaults
        // arguments go no further.
        val dialog: @Composable () -> Unit = {
            Dialog(onClose, onConfigure, onDoNotShowAgain, imageRes, title, text, tipMore, tipLess, showDoNotShowAgain)
        }
        (dialog as Function2<Composer, Int, Any?>).invoke(composer, 0)
    }

    @Composable
    private fun Dialog(
        onClose: Function0<*>,
        onConfigure: Function0<*>,
        onDoNotShowAgain: Function0<*>,
        imageRes: Int,
        title: String,
        text: String,
        tipMore: String,
        tipLess: String,
        showDoNotShowAgain: Boolean
    ) {
        // Tapping outside the dialog or pressing back runs onClose, just as the close button does.
        AlertDialog(
            onDismissRequest = { onClose.invoke() },
            title = { Text(title) },
            text = {
                Column {
                    // A null content description keeps the image out of what accessibility
                    // services read aloud.
                    Image(
                        painter = painterResource(imageRes),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp)
                    )
                    Text(text)
                    Text(tipMore, modifier = Modifier.padding(top = 8.dp))
                    Text(tipLess, modifier = Modifier.padding(top = 4.dp))
                }
            },
            confirmButton = {
                TextButton(onClick = { onConfigure.invoke() }) { Text(stringResourceOf(R.string.onboarding_conflict_configure)) }
            },
            dismissButton = {
                Column {
                    // The do-not-show button sits above close and appears only when
                    // showDoNotShowAgain is true.
                    if (showDoNotShowAgain) {
                        TextButton(onClick = { onDoNotShowAgain.invoke() }) { Text(stringResourceOf(R.string.onboarding_conflict_do_not_show)) }
                    }
                    TextButton(onClick = { onClose.invoke() }) { Text(stringResourceOf(R.string.onboarding_conflict_close)) }
                }
            }
        )
    }

    @Composable
    private fun stringResourceOf(id: Int): String = androidx.compose.ui.res.stringResource(id)
}
