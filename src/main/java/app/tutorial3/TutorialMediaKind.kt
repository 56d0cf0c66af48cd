package app.tutorial3

/** What a v4 tutorial page shows above its texts: a Lottie animation (raw) or an image (drawable). */
enum class TutorialMediaKind {
    ANIMATION,
    IMAGE
}
