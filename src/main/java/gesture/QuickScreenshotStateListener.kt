package gesture

import app.telvolio.StowedScreenshotController

/**
 * The stowed-screenshot controller's state listener, built lazily with the controller it belongs
 * to (LazyProvider kind 5). Nothing in the app reads more of it than its controller.
 */
class QuickScreenshotStateListener(val controller: StowedScreenshotController)
