@file:JvmName("SplitScreenTutorialV4Content")

package com.motorola.actions.ui.tutorialv4.splitscreen

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import splitscreen.tutorial.TutorialScreen

/**
 * The split-screen tutorial's content: the Kotlin TutorialScreen in a full-screen scaffold, with
 * both system bars in the theme's background colour.
 */
fun setTutorialContent(activity: SplitScreenTutorialV4Activity) {
    activity.setContent {
        MaterialTheme {
            val background = MaterialTheme.colorScheme.background
            activity.window.statusBarColor = background.toArgb()
            activity.window.navigationBarColor = background.toArgb()
            Scaffold(modifier = Modifier.fillMaxSize(), containerColor = background) { padding ->
                Box(modifier = Modifier.padding(padding)) {
                    TutorialScreen(activity.viewModel.value)
                }
            }
        }
    }
}
