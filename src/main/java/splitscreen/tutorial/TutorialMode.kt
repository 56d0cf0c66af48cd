package splitscreen.tutorial

/** The step of the split-screen tutorial: make the gesture, return to full screen, done. */
enum class TutorialMode {
    GESTURE,
    RETURN_TO_FULL_SCREEN,
    SUCCESS
}
