package app.tutorial.pages

/** What a tutorial page shows: a still image or a playing (Lottie) video. */
enum class PageType {
    IMAGE,
    VIDEO
}
