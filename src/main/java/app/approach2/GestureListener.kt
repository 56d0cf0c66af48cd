package app.approach2

/**
 * Told once when the approach sensor sees a hand come near and go away again within the timeout.
 */
interface GestureListener {
    fun onApproach()
}
