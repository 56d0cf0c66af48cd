// Stand-in for the AI service app's offline transcription (WHISPER; the app is not on these
// machines, and no served package recognises speech): answers AiServiceStandIn's requests plainly
// from the audio it is handed, 16 kHz 16-bit mono, WAV or raw: the "transcription" names the
// language and the seconds of speech found by loudness, the timestamps give each spoken stretch.
package com.motorola.aiservices.standin

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import com.motorola.aiservices.controller.offlineaudiotranscribe.model.WhisperParams
import com.motorola.aiservices.controller.offlineaudiotranscribe.model.WhisperResult
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Locale
import kotlin.math.sqrt

object TranscriptionAnswers {
    private const val FRAME = 3200 // 0.1 s
    private const val LOUD = 500.0
    private val LANGUAGES = arrayListOf("en", "es", "fr", "zh", "de", "pt")
    private val stream = ByteArrayOutputStream()

    fun reset() = stream.reset()

    /** 1 a file, 10 a chunk of a recording, 2 the languages; [reply] sends (what, data) to the client. */
    fun answer(what: Int, data: Bundle, resolver: ContentResolver, reply: (Int, Bundle) -> Unit) {
        if (what == 2) return reply(AiServiceStandIn.SUCCESS, bundleOf("result" to LANGUAGES))
        @Suppress("DEPRECATION")
        val params = data.getParcelable<WhisperParams>("content")
        val audio = params?.let { runCatching { resolver.openInputStream(it.uri)?.use { s -> pcm(s.readBytes()) } }.getOrNull() }
        if (params == null || audio == null) {
            val error = bundleOf("error_code" to AiServiceStandIn.INVALID_INPUT_PARAMS, "error_message" to "no readable audio")
            if (what == 10) error.putBoolean("lost_transcription", stream.size() > 0).also { stream.reset() }
            return reply(AiServiceStandIn.ERROR, error)
        }
        val lang = LANGUAGES[params.language.ordinal]
        if (what == 10) {
            stream.write(audio)
            val finished = data.getBoolean("finished_recording")
            val result = transcribe(stream.toByteArray(), lang)
            if (finished) stream.reset()
            return reply(AiServiceStandIn.SUCCESS, bundleOf(
                "partial_result" to json(result), "is_finished" to finished, "is_partial" to data.getBoolean("is_recording")
            ))
        }
        reply(AiServiceStandIn.SUCCESS, bundleOf("progress" to 50))
        val result = transcribe(audio, lang)
        reply(AiServiceStandIn.SUCCESS, if (params.resultAsUri) bundleOf("result_uri" to json(result)) else bundleOf("result" to result))
    }

    /** The samples of a WAV file (after its 44-byte header) or of raw audio. */
    private fun pcm(bytes: ByteArray) =
        if (bytes.size >= 44 && String(bytes, 0, 4) == "RIFF") bytes.copyOfRange(44, bytes.size) else bytes

    private fun transcribe(pcm: ByteArray, lang: String): WhisperResult {
        val spans = mutableListOf<IntArray>() // [first frame, end frame]
        for (f in 0 until pcm.size / FRAME) {
            var sum = 0.0
            for (i in f * FRAME until (f + 1) * FRAME step 2) {
                val s = (pcm[i].toInt() and 0xff) or (pcm[i + 1].toInt() shl 8)
                sum += s.toDouble() * s
            }
            if (sqrt(sum / (FRAME / 2)) < LOUD) continue
            val last = spans.lastOrNull()
            if (last != null && last[1] == f) last[1] = f + 1 else spans += intArrayOf(f, f + 1)
        }
        val seconds = spans.sumOf { it[1] - it[0] } / 10f
        return WhisperResult(
            "[$lang] %.1f s of speech".format(Locale.ROOT, seconds),
            spans.joinToString(",", "[", "]") { "[%.1f,%.1f]".format(Locale.ROOT, it[0] / 10f, it[1] / 10f) }
        )
    }

    /** The result as the JSON file the client reads back through its address. */
    private fun json(result: WhisperResult): Uri {
        val file = File.createTempFile("whisper", ".json")
        file.writeText(com.google.gson.Gson().toJson(result))
        return Uri.fromFile(file)
    }
}
