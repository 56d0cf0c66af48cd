package splitscreen

/**
 * The split-screen instrumentation: the accessibility service counts each split request while
 * holding this lock, so concurrent requests are counted one at a time.
 */
class SplitScreenInstrumentation
