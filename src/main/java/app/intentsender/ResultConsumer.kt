package app.intentsender

/** Takes the result of a launched activity; the callers hand `::onResult` to registerForActivityResult. */
interface ResultConsumer {
    fun onResult(o: Any?)
}
