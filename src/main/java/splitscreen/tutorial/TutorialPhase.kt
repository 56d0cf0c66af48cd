package splitscreen.tutorial

/** What the Compose tutorial shows: the introduction, then the gesture to make. */
enum class TutorialPhase {
    INTRO,
    GESTURE
}
