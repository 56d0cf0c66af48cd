package com.motorola.actions.ui.tutorialv5.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.lts.composeScreen

/**
 * A full screen with a title, a message and one button that runs [onButtonClick]; callers that
 * hold the composer (TutorialContent kind 2, ComposeValueCall) pass it and their changed flags.
 */
fun TutorialNotSupportedScreen(
    onButtonClick: () -> Unit,
    title: String,
    message: String,
    buttonText: String,
    composer: Composer,
    changed: Int
) = composeScreen(composer, changed) { NotSupported(onButtonClick, title, message, buttonText) }

@Composable
private fun NotSupported(onButtonClick: () -> Unit, title: String, message: String, buttonText: String) {
    Column(Modifier.fillMaxSize().padding(horizontal = 24.dp, vertical = 64.dp)) {
        Text(title, style = MaterialTheme.typography.headlineSmall)
        Text(message, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(top = 8.dp, bottom = 24.dp))
        Button(onClick = onButtonClick) {
            Text(buttonText)
        }
    }
}
