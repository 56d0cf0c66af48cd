@file:JvmName("SplitScreenTutorialV4Content")

package com.motorola.actions.ui.tutorialv4.splitscreen

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import splitscreen.tutorial.SplitScreenTutorialViewModel
import splitscreen.tutorial.TutorialScreen

/**
 * The split-screen tutorials' content (v4 and v5): the Kotlin TutorialScreen in a full-screen
 * scaffold, with both system bars in the theme's background colour. The view model is read when
 * the content is first composed.
 */
fun setTutorialContent(activity: ComponentActivity, viewModel: Lazy<SplitScreenTutorialViewModel>) {
    activity.setContent {
        TutorialContent(activity, viewModel)
    }
}

/** The content itself, which ScreenContentLambda (kinds 1 and 5) also runs for the two activities. */
@Composable
fun TutorialContent(activity: ComponentActivity, viewModel: Lazy<SplitScreenTutorialViewModel>) {
    MaterialTheme {
        val background = MaterialTheme.colorScheme.background
        activity.window.statusBarColor = background.toArgb()
        activity.window.navigationBarColor = background.toArgb()
        Scaffold(modifier = Modifier.fillMaxSize(), containerColor = background) { padding ->
            Box(modifier = Modifier.padding(padding)) {
                TutorialScreen(viewModel.value)
            }
        }
    }
}
