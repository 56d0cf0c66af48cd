// Stand-in for the AI service app's model registry (the app is not on these machines): the
// install status and version of each model, shared by AiServiceStandIn and ModelStatusProvider.
package com.motorola.aiservices.standin

object ModelStore {
    const val AVAILABLE = 1
    const val UNINSTALLED = 2
    const val DOWNLOADING = 3

    /** Model name (as in the client's UseCase.modelName) to status. */
    val status = mutableMapOf<String, Int>()
    val version = mutableMapOf<String, String>()

    private val NAMED = mapOf(
        "TEXT_RECOGNITION" to "mltextrecognition", "FACE_DETECTION" to "mlfacedetection",
        "DRAWING_CLASSIFICATION" to "drawing", "CONTENT_OBFUSCATION_NEW" to "contentobfuscation",
        "CONTEXT_ENGINE" to "context_engine", "LIVE_TRANSCRIPTION" to "asr", "HAR_TRANSITION" to "har"
    )

    /** Action "com.motorola.aiservice.NAME" to model name: as named above, else NAME lower-case without '_'. */
    fun modelOf(action: String?): String = action.orEmpty().substringAfterLast('.').let {
        NAMED[it] ?: it.lowercase().replace("_", "")
    }
}
