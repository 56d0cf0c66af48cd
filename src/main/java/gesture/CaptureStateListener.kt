package gesture

import capture.CaptureController

/**
 * The capture controller's state listener, built lazily with the controller it belongs to
 * (LazyProvider kind 21). Nothing in the app reads more of it than its controller.
 */
class CaptureStateListener(val controller: CaptureController)
