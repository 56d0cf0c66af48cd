package com.motorola.actions.ui.tutorialv5.common

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.ui.loading.TutorialContent
import app.ui2.BaseActionsActivity

/**
 * Tells the user that this device has no tutorial for the feature; its button closes the screen.
 * The content is TutorialContent kind 2, which reads its texts from this activity's resources.
 */
class TutorialNotSupportedActivity : BaseActionsActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = TutorialContent(2, this)
        setContent { content(currentComposer, 0) }
    }
}
