package com.motorola.actions.ui.tutorialv5.lorlelin

import com.motorola.actions.ui.tutorial.lorleLin.LorleLinTutorialActivity

/**
 * The LorleLin tutorial on version-5 screens.
 */
class LorleLinTutorialActivityV5 : LorleLinTutorialActivity()
