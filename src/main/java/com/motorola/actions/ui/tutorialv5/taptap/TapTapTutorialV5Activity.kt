package com.motorola.actions.ui.tutorialv5.taptap

import com.motorola.actions.ui.tutorialv4.taptap.TapTapTutorialV4Activity

/**
 * The tap-tap tutorial on version-5 screens.
 */
class TapTapTutorialV5Activity : TapTapTutorialV4Activity()
