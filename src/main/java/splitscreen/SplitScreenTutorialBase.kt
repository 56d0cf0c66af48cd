package splitscreen

/** The running split-screen tutorial, which the tutorial receiver reports to. */
interface SplitScreenTutorialBase {
    fun onTutorialStopped()
}
