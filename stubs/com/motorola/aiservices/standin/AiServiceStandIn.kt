// Stand-in for the AI service app's bound service (package com.motorola.aiservices, actions
// "com.motorola.aiservice.<USE_CASE>"): answers the client library's Messenger requests with the
// reply codes and keys the library reads. Optimized charging and downloads do the real work;
// the image and text use cases answer plainly from their input (no models run here).
package com.motorola.aiservices.standin

import android.app.Service
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import androidx.core.os.bundleOf
import com.motorola.aiservices.controller.airgestures.model.AirGesturesParams
import com.motorola.aiservices.controller.fashionstyletransfer.model.FashionStyleTransferParams
import com.motorola.aiservices.controller.handwritingmath.model.segment.HandwritingMathSegment
import com.motorola.aiservices.controller.magictouch.model.MagicTouchParams
import com.motorola.aiservices.controller.mediapipesegmenter.model.MediaPipeSegmenterParams
import com.motorola.aiservices.controller.mlfacedetection.model.MlFace
import com.motorola.aiservices.controller.objectdetection.model.ObjectDetectionResult
import com.motorola.aiservices.controller.objectextraction.model.ObjectExtractionParams
import com.motorola.aiservices.controller.objectextraction.model.ObjectExtractionResult
import com.motorola.aiservices.controller.sketch.model.SketchParams
import com.motorola.aiservices.controller.sketch.model.SketchResult
import com.motorola.aiservices.controller.optimizedcharging.model.BatteryChargeUserPattern
import com.motorola.aiservices.controller.phishing.model.PhishingParams

class AiServiceStandIn : Service() {
    override fun onBind(intent: Intent): IBinder = Messenger(RequestHandler(intent.action, contentResolver)).binder

    override fun onCreate() {
        super.onCreate()
        ContextEngineAnswers.attach(this)
        AppUsageAnswers.context = applicationContext
    }

    /** One handler per bound action; the action names the model every request is for. */
    class RequestHandler(private val action: String?, private val resolver: ContentResolver) : Handler(Looper.getMainLooper()) {
        private val model = ModelStore.modelOf(action)
        private var pending = 0

        override fun handleMessage(msg: Message) {
            val replyTo = msg.replyTo ?: return
            if (pending >= MAX_PENDING) return reply(replyTo, OVERLOADED, Bundle())
            pending++
            val what = msg.what
            val data = Bundle(msg.data)
            // The work runs after the requests already queued, so a burst finds the service busy.
            post {
                pending--
                handle(what, data, replyTo)
            }
        }

        private fun handle(what: Int, data: Bundle, replyTo: Messenger) {
            if (model == ContextEngineAnswers.MODEL) return ContextEngineAnswers.answer(what, data, replyTo)
            if (what == MSG_DOWNLOAD) return download(replyTo)
            if (what == MSG_CANCEL_DOWNLOAD) return cancelDownload(replyTo)
            if (ModelStore.status[model] != ModelStore.AVAILABLE) {
                return error(replyTo, SERVICE_NOT_AVAILABLE, "model $model is not installed")
            }
            // Run all reports its progress before its images.
            if (model == "fashionstyletransfer" && what == 5) reply(replyTo, SUCCESS, ModelAnswers.Fashion.progress(50))
            if (model == "whisper") return TranscriptionAnswers.answer(what, data, resolver) { w, d -> reply(replyTo, w, d) }
            val result = when (model) {
                "optimizedcharging" -> Charging.answer(what, data)
                "fashionstyletransfer" -> (data.get("input") as? FashionStyleTransferParams)?.let { ModelAnswers.Fashion.answer(what, it) }
                "fakevoicedetection" -> data.getString("content")?.let { uri ->
                    resolver.openInputStream(android.net.Uri.parse(uri))?.use { bundleOf("content" to ModelAnswers.voice(it.readBytes())) }
                }
                "adaptivebrightness" -> ModelAnswers.Brightness.answer(what, data)
                "har" -> if (action.orEmpty().endsWith("TRANSITION")) ModelAnswers.Activity.transitions(data)
                    else ModelAnswers.Activity.recognise(data)?.let { bundleOf("result" to it.ordinal) }
                "asr" -> ModelAnswers.Speech.answer(data)
                "aicropping" -> ModelAnswers.crops(data)
                "keyextraction" -> data.getString("text")?.let {
                    // 1 keywords, 2 key sentences; language setting (3) and translation (4) echo the text
                    bundleOf("result" to when (what) { 1 -> ModelAnswers.keywords(it); 2 -> ModelAnswers.keySentences(it); else -> arrayOf(it) })
                }
                "apprecommendation" -> ModelAnswers.AppUse.answer(what, data)
                "appusage" -> AppUsageAnswers.answer(what, data)
                // 1 summarises into the text's key sentences; 2 (load the language) has no text to answer
                "textsummarization" -> data.getString("string")?.let { bundleOf("result" to ModelAnswers.keySentences(it).joinToString(" ").takeIf { what == 1 }) }
                "styletransferalt" -> ModelAnswers.styleAlt(what, data)
                "contentobfuscation" -> ModelAnswers.obfuscation(what, data)
                "phishing" -> (data.get("url") as? PhishingParams)?.let { bundleOf("result" to ModelAnswers.Phishing.answer(what, it)) }
                "languageidentifier" -> data.getString("text")?.let { bundleOf("result" to ModelAnswers.language(it)) }
                "handwritingmath" -> data.getParcelableArrayList<HandwritingMathSegment>("segments")
                    ?.let { bundleOf("result" to ModelAnswers.strokes(it.map { s -> s.points })) }
                else -> answerFromInput(data)
            } ?: return error(replyTo, INVALID_INPUT_PARAMS, "request $what has no usable input")
            reply(replyTo, SUCCESS, result)
        }

        private fun answerFromInput(data: Bundle): Bundle? {
            @Suppress("DEPRECATION")
            val image = (data.get("image") ?: data.get("input_image") ?: data.get("content")) as? Bitmap
            @Suppress("DEPRECATION")
            val bitmap = data.get("bitmap") as? Bitmap
            return when (model) {
                "brightness" -> image?.let {
                    val contrast = data.getFloat("contrast_level", 1f)
                    val brightness = data.getFloat("brightness_level", 0f)
                    bundleOf("result" to mapChannels(it) { c -> (c - 128) * contrast + 128 + brightness })
                }
                "cartoongan" -> image?.let { bundleOf("output_image" to ModelAnswers.Fashion.posterize(it)) }
                "adaptiveicons" -> image?.let { bundleOf("result" to pad(it, data.getFloat("adaptive_key", 1f))) }
                "eyeglassdetection" -> image?.let { bundleOf("result" to darkShare(it)) }
                "objectdetection" -> image?.let { bundleOf("result" to ObjectDetectionResult(listOfNotNull(foreground(it)))) }
                "mltextrecognition" -> image?.let { bundleOf("recognized_text" to "", "recognized_blocks" to arrayListOf<Bundle>()) }
                "contentfilter" -> data.getString("content")?.let { bundleOf("result" to classify(it)) }
                "sketch" -> (data.get("content") as? SketchParams)?.let { bundleOf("result" to SketchResult(ModelAnswers.sketch(it.bmp))) }
                "objectextraction" -> (data.get("content") as? ObjectExtractionParams)?.let { p ->
                    foreground(p.bmp)?.let { r ->
                        bundleOf("result" to ObjectExtractionResult(Bitmap.createBitmap(p.bmp, r.left, r.top, r.width(), r.height())))
                    }
                }
                "mlfacedetection" -> image?.let { bundleOf("recognized_faces" to arrayListOf(MlFace(foreground(it)))) }
                "imagequality" -> bitmap?.let { bundleOf("result" to ModelAnswers.contrast(it)) }
                "peoplenatureclassifier" -> bitmap?.let {
                    val green = ModelAnswers.greenShare(it)
                    if (green > 0.5f) bundleOf("type" to "nature", "confidence" to green)
                    else bundleOf("type" to "people", "confidence" to 1 - green)
                }
                "shadowremoval" -> image?.let { bundleOf("result" to mapChannels(it) { c -> if (c < 64) c + 64 else c }) }
                "aizoom" -> image?.let { ModelAnswers.zoom(it, data.getInt("frames_number")) }
                "imagecaption" -> bitmap?.let { bundleOf("result" to ModelAnswers.caption(it)) }
                "airgestures" -> data.getParcelableArrayList<AirGesturesParams>("air_gestures")
                    ?.let { bundleOf("result" to ModelAnswers.gesture(it.map { p -> p.values })) }
                "scenedetection" -> (data.get("image") as? android.os.SharedMemory)?.let { ModelAnswers.scene(it) }
                "drawing" -> (data.get("image") as? android.os.SharedMemory)?.let { bundleOf("result" to ModelAnswers.doodle(it)) }
                "mediapipesegmenter" -> (data.get("bitmap") as? MediaPipeSegmenterParams)?.let { foreground(it.bmp) }?.let {
                    bundleOf("result_left" to it.left, "result_top" to it.top, "result_right" to it.right, "result_bottom" to it.bottom)
                }
                "magictouch" -> (data.get("content") as? MagicTouchParams)?.let { bundleOf("result" to ModelAnswers.magicTouchMask(it)) }
                else -> null
            }
        }

        private fun download(replyTo: Messenger) {
            ModelStore.status[model] = ModelStore.DOWNLOADING
            reply(replyTo, MSG_DOWNLOAD_RESPONSE, downloadState(INSTALLING, 0))
            post {
                if (ModelStore.status[model] == ModelStore.DOWNLOADING) {
                    ModelStore.status[model] = ModelStore.AVAILABLE
                    ModelStore.version.putIfAbsent(model, "1.0")
                    reply(replyTo, MSG_DOWNLOAD_RESPONSE, downloadState(INSTALLED, MODEL_BYTES))
                }
            }
        }

        private fun cancelDownload(replyTo: Messenger) {
            if (ModelStore.status[model] == ModelStore.DOWNLOADING) ModelStore.status[model] = ModelStore.UNINSTALLED
            reply(replyTo, MSG_DOWNLOAD_RESPONSE, downloadState(FAILED, 0))
        }

        private fun downloadState(state: Int, bytes: Long) = bundleOf(
            "module" to model, "download_status" to state, "bytes_downloaded" to bytes,
            "total_bytes_to_download" to MODEL_BYTES, "error_code" to 0
        )

        private fun error(replyTo: Messenger, code: Int, message: String) =
            reply(replyTo, ERROR, bundleOf("error_code" to code, "error_message" to message))

        private fun reply(replyTo: Messenger, what: Int, data: Bundle) =
            replyTo.send(Message.obtain(null, what).apply { this.data = data })
    }

    /** Optimized charging: predicts the plug-out from the plug-in and plug-out times it has recorded. */
    object Charging {
        private val sessions = mutableListOf<LongArray>() // [plugIn, plugOut or 0]
        private var subscribed = false

        fun reset() { sessions.clear(); subscribed = false }

        fun answer(what: Int, data: Bundle): Bundle? = when (what) {
            1 -> if (subscribed) status(1, 101) else { subscribed = true; status(0, 0) }
            2 -> if (!subscribed) status(1, 103) else { subscribed = false; status(0, 0) }
            3 -> predict(data.getLong("chargerPluginTs", -1))
            4 -> patterns()
            5 -> { sessions.clear(); status(0, 0) }
            6 -> {
                sessions.lastOrNull()?.takeIf { it[1] == 0L }?.set(1, System.currentTimeMillis())
                status(0, 0)
            }
            else -> null
        }

        private fun predict(plugIn: Long): Bundle {
            if (!subscribed) return status(1, 103).apply { putLong("predictedPlugOutTs", 0) }
            if (plugIn <= 0) return status(1, 104).apply { putLong("predictedPlugOutTs", 0) }
            val durations = sessions.filter { it[1] > it[0] }.map { it[1] - it[0] }.sorted()
            sessions.add(longArrayOf(plugIn, 0))
            if (durations.size < MIN_SESSIONS) return status(1, 107).apply { putLong("predictedPlugOutTs", 0) }
            return status(0, 0).apply { putLong("predictedPlugOutTs", plugIn + durations[durations.size / 2]) }
        }

        /** One pattern per plug-in hour of day, spanning its sessions' minutes of day. */
        private fun patterns(): Bundle {
            val done = sessions.filter { it[1] > it[0] }
            val byHour = done.groupBy { minuteOfDay(it[0]) / 60 }
            val list = ArrayList(byHour.values.map { group ->
                val ins = group.map { minuteOfDay(it[0]) }
                val outs = group.map { minuteOfDay(it[1]) }
                BatteryChargeUserPattern(ins.min(), ins.max(), outs.min(), outs.max(), group.size.toDouble() / done.size)
            })
            return status(if (done.isEmpty()) 1 else 0, if (done.isEmpty()) 107 else 0)
                .apply { putParcelableArrayList("userPatterns", list) }
        }

        private fun minuteOfDay(ts: Long): Int = java.util.Calendar.getInstance().run {
            timeInMillis = ts
            get(java.util.Calendar.HOUR_OF_DAY) * 60 + get(java.util.Calendar.MINUTE)
        }

        private fun status(status: Int, code: Int) = bundleOf("status" to status, "statusCode" to code)
    }

    companion object {
        const val SUCCESS = 1
        const val ERROR = -1
        const val OVERLOADED = -2
        const val MAX_PENDING = 3
        const val INVALID_INPUT_PARAMS = 10
        const val SERVICE_NOT_AVAILABLE = 60
        const val MSG_DOWNLOAD = 102
        const val MSG_CANCEL_DOWNLOAD = 108
        const val MSG_DOWNLOAD_RESPONSE = 51
        const val INSTALLING = 61
        const val INSTALLED = 62
        const val FAILED = 70
        const val MODEL_BYTES = 1_000_000L
        const val MIN_SESSIONS = 3

        private fun mapChannels(src: Bitmap, f: (Float) -> Float): Bitmap {
            fun ch(v: Int) = f(v.toFloat()).toInt().coerceIn(0, 255)
            val out = src.copy(Bitmap.Config.ARGB_8888, true)
            for (x in 0 until out.width) for (y in 0 until out.height) {
                val p = out.getPixel(x, y)
                out.setPixel(x, y, Color.argb(Color.alpha(p), ch(Color.red(p)), ch(Color.green(p)), ch(Color.blue(p))))
            }
            return out
        }

        /** The icon centred on a canvas grown by the ratio. */
        private fun pad(src: Bitmap, ratio: Float): Bitmap {
            val w = (src.width * ratio).toInt().coerceAtLeast(1)
            val h = (src.height * ratio).toInt().coerceAtLeast(1)
            return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also {
                android.graphics.Canvas(it).drawBitmap(src, (w - src.width) / 2f, (h - src.height) / 2f, null)
            }
        }


        /** Share of dark pixels in the image. */
        private fun darkShare(src: Bitmap): Float {
            var dark = 0
            for (x in 0 until src.width) for (y in 0 until src.height) if (ModelAnswers.luma(src.getPixel(x, y)) < 64) dark++
            return dark.toFloat() / (src.width * src.height)
        }

        /** Bounds of the pixels that differ from the top-left (background) pixel. */
        fun foreground(src: Bitmap): Rect? {
            val bg = src.getPixel(0, 0)
            var r: Rect? = null
            for (x in 0 until src.width) for (y in 0 until src.height) if (src.getPixel(x, y) != bg) {
                r = r?.apply { union(x, y, x + 1, y + 1) } ?: Rect(x, y, x + 1, y + 1)
            }
            return r
        }

        private val FILTER_WORDS = listOf(
            1 to listOf("nude", "explicit", "sex"),
            2 to listOf("gun", "rifle", "weapon"),
            3 to listOf("cocaine", "heroin", "drug")
        )

        /** ContentFilterType ordinal: the first list with a word in the text, else 0 (appropriate). */
        private fun classify(text: String): Int =
            FILTER_WORDS.firstOrNull { (_, words) -> words.any { text.contains(it, ignoreCase = true) } }?.first ?: 0
    }
}
