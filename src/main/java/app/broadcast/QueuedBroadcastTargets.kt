package app.broadcast

// Targets of the library kinds that the decompiler merged into EventHandler
// (app/events/EventHandlerLibraryInternals.kt): LocalBroadcastManager's pending broadcast record;
// the library keeps it private, nothing in the app creates one.
abstract class QueuedBroadcast {
    abstract val registrations: Any
    abstract val intent: Any
}
