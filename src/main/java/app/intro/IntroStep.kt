package app.intro

/**
 * The step the split-screen intro shows: the intro animation first (ordinal 0), then the gesture
 * hint (ordinal 1) once GestureHintDelay has waited.
 */
enum class IntroStep {
    INTRO,
    GESTURE,
}
