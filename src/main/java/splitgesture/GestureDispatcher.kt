package splitgesture

/** Carries out the split-screen gesture once the edge swipe is recognised outside the tutorial. */
interface GestureDispatcher {
    fun performSplitScreen()
}
