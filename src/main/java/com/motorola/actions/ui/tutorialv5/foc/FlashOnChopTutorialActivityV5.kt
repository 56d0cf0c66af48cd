package com.motorola.actions.ui.tutorialv5.foc

import com.motorola.actions.ui.tutorial.foc.FlashOnChopTutorialActivity

/**
 * The flash-on-chop tutorial on version-5 screens.
 */
class FlashOnChopTutorialActivityV5 : FlashOnChopTutorialActivity()
