package app.broadcast

/** An owner whose receiver (TutorialReceiver kind 3) only tells it that its broadcast came. */
fun interface BroadcastHandler {
    fun onBroadcast()
}
