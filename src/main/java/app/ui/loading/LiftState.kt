package app.ui.loading

/**
 * The steps of the lift-to-silence tutorial, in the order the tutorial screen reads their
 * ordinals: the intro, the ringing phone waiting to be lifted, then success or failure.
 */
enum class LiftState {
    INTRO,
    RING,
    SUCCESS,
    FAILURE
}
