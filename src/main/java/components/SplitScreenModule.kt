package components

import javax.inject.Provider

/** The split-screen service's component: its edge-gesture detector and its lock/unlock listener. */
class SplitScreenModule {
    lateinit var splitScreenDoubleCutGestureHandler: Provider<*>
    lateinit var splitScreenUserUnlockReceiver: Provider<*>
}
