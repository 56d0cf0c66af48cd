package app.ui.ltsv5

/** The steps of the version-5 lift-to-silence screens, in the order TutorialContent kind 1 reads their ordinals. */
enum class LtsV5Step {
    INTRO,
    PRACTICE,
    RESULT
}
