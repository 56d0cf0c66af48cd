package capture

/**
 * The controller that the lazy initializer builds a capture state listener for (LazyProvider
 * kind 21). Nothing in the app reads anything of it.
 */
class CaptureController
