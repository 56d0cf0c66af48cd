// Stand-in for the AI service app's models (the app is not on these machines): the answers of
// AiServiceStandIn for the use cases that keep state (adaptive brightness, activity transitions,
// live transcription) and for those that answer from an image, text or sensor input. No
// machine-learning model runs here: each answer is computed plainly from the request.
package com.motorola.aiservices.standin

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import androidx.core.os.bundleOf
import com.motorola.aiservices.controller.adaptivebrightness.model.AdaptiveBrightnessConfigData
import com.motorola.aiservices.controller.adaptivebrightness.model.AdaptiveBrightnessConfigResult
import com.motorola.aiservices.controller.adaptivebrightness.model.AdaptiveBrightnessControlPoint
import com.motorola.aiservices.controller.adaptivebrightness.model.AdaptiveBrightnessTrainingData
import com.motorola.aiservices.controller.adaptivebrightness.model.AdaptiveBrightnessTrainingResult
import com.motorola.aiservices.controller.aicropping.model.AiCroppingResult
import com.motorola.aiservices.controller.apprecommendation.model.AppRecommendationTrainingData
import com.motorola.aiservices.controller.apprecommendation.model.AppRecommendationTrainingResult
import com.motorola.aiservices.controller.apprecommendation.model.PackageOccurrences
import com.motorola.aiservices.controller.contentobfuscation.model.ContentObfuscationResult
import com.motorola.aiservices.controller.contentobfuscation.model.SensitiveAreas
import com.motorola.aiservices.controller.contentobfuscation.model.SocialNetworkClassification
import com.motorola.aiservices.controller.contentobfuscation.model.SocialNetworkPreDetection
import com.motorola.aiservices.controller.fakevoicedetection.model.FakeVoiceDetectionResult
import com.motorola.aiservices.controller.fashionstyletransfer.model.FashionStyleTransferParams
import com.motorola.aiservices.controller.fashionstyletransfer.model.FashionStyleTransferResult
import com.motorola.aiservices.controller.har.model.HARResult
import com.motorola.aiservices.controller.livetranscription.model.LiveTranscriptionParams
import com.motorola.aiservices.controller.livetranscription.model.LiveTranscriptionResult
import com.motorola.aiservices.controller.magictouch.model.MagicTouchParams
import com.motorola.aiservices.controller.phishing.model.PhishingParams
import com.motorola.aiservices.controller.phishing.model.PhishingResult
import kotlin.math.abs
import kotlin.math.sqrt

object ModelAnswers {

    /** Adaptive brightness: nits by lux on a curve of control points, trained from the user's pairs. */
    object Brightness {
        private val DEFAULT = listOf(0f to 5f, 100f to 60f, 1000f to 250f, 10000f to 500f)
        private var curve = DEFAULT

        fun reset() { curve = DEFAULT }

        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        fun answer(what: Int, data: Bundle): Bundle? = when (what) {
            1 -> bundleOf("nits" to nitsAt(data.getFloat("lux")))
            201 -> (data.getSerializable("training_data") as? ArrayList<AdaptiveBrightnessTrainingData>)?.let { points ->
                val keep = if (data.getBoolean("clear_data", true)) emptyList() else curve
                curve = (keep.filter { (lux, _) -> points.none { it.lux == lux } } + points.map { it.lux to it.nits })
                    .sortedBy { it.first }
                trainResult()
            }
            301 -> { reset(); trainResult() }
            401 -> (data.getSerializable("config_data") as? ArrayList<AdaptiveBrightnessConfigData>)?.let { points ->
                curve = points.map { it.lux to it.nits }.sortedBy { it.first }
                bundleOf("config_result" to AdaptiveBrightnessConfigResult())
            }
            else -> null
        }

        private fun trainResult() = bundleOf(
            "train_result" to AdaptiveBrightnessTrainingResult(ArrayList(curve.map { AdaptiveBrightnessControlPoint(it.first, it.second) }))
        )

        /** Linear between the control points, flat beyond the first and the last. */
        private fun nitsAt(lux: Float): Float {
            if (curve.isEmpty()) return 0f
            if (lux <= curve.first().first) return curve.first().second
            val upper = curve.indexOfFirst { it.first >= lux }
            if (upper < 0) return curve.last().second
            val (x0, y0) = curve[upper - 1]
            val (x1, y1) = curve[upper]
            return y0 + (y1 - y0) * (lux - x0) / (x1 - x0)
        }
    }

    /** Human activity: the spread of the acceleration's magnitude tells still, walking and running apart. */
    object Activity {
        private var last: HARResult? = null

        fun reset() { last = null }

        fun recognise(data: Bundle): HARResult? {
            val x = data.getFloatArray("accelerometer_x_key") ?: return null
            val y = data.getFloatArray("accelerometer_y_key") ?: return null
            val z = data.getFloatArray("accelerometer_z_key") ?: return null
            val magnitude = x.indices.map { sqrt(x[it] * x[it] + y[it] * y[it] + z[it] * z[it]) }
            val mean = magnitude.average()
            val spread = sqrt(magnitude.sumOf { (it - mean) * (it - mean) } / magnitude.size)
            return when {
                spread < 0.5 -> HARResult.STILL
                spread < 4 -> HARResult.WALKING
                else -> HARResult.RUNNING
            }
        }

        /** The exit of the last activity and the entry of the new one, when it changed. */
        fun transitions(data: Bundle): Bundle? {
            val now = recognise(data) ?: return null
            val previous = last
            last = now
            val time = System.nanoTime()
            val events = if (previous == now) "" else listOfNotNull(
                previous?.let { event(it, "EXIT", time) }, event(now, "ENTER", time)
            ).joinToString(",")
            return bundleOf("result" to "{\"transition_result\":[$events]}")
        }

        private fun event(activity: HARResult, type: String, time: Long) =
            "{\"activity_name\":\"${activity.name}\",\"transition_type\":\"$type\",\"elapsed_nano_realtime\":$time}"
    }

    /** Live transcription: without speech recognition, the text tells how much audio was heard. */
    object Speech {
        private var bytes = 0L

        fun reset() { bytes = 0 }

        fun answer(data: Bundle): Bundle? {
            @Suppress("DEPRECATION")
            val input = data.getParcelable<LiveTranscriptionParams>("content") ?: return null
            bytes += input.buffer.size
            // 16 kHz, 16-bit mono
            val text = "%.1f s of audio".format(java.util.Locale.ROOT, bytes / 32000f)
            if (input.isRecording) return bundleOf("result" to LiveTranscriptionResult(text, null))
            reset()
            return bundleOf("result" to LiveTranscriptionResult(null, text))
        }
    }

    /** Phishing: a link is safe when whitelisted, or when its host is a name (not an address) without lookalike letters. */
    object Phishing {
        private val whitelist = mutableListOf<String>()

        fun reset() = whitelist.clear()

        fun answer(what: Int, params: PhishingParams): PhishingResult = when (what) {
            1 -> PhishingResult(params.url?.let { safe(it) }, null)
            3 -> { params.data?.forEach { if (it !in whitelist) whitelist += it }; PhishingResult(null, whitelist.toList()) }
            4 -> { params.data?.let { whitelist.removeAll(it) }; PhishingResult(null, whitelist.toList()) }
            else -> PhishingResult(null, whitelist.toList())
        }

        private fun safe(url: String): Boolean {
            val host = android.net.Uri.parse(url).host ?: return false
            return host in whitelist || !(host.matches(Regex("[0-9.]+")) || host.contains("xn--") || url.contains('@'))
        }
    }

    /** App recommendation: the apps used most on the asked day and period, from the uses it was given. */
    object AppUse {
        private val uses = mutableListOf<AppRecommendationTrainingData>()

        fun reset() = uses.clear()

        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        fun answer(what: Int, data: Bundle): Bundle? = when (what) {
            201 -> (data.getSerializable("app_usage") as? ArrayList<AppRecommendationTrainingData>)?.let {
                uses += it
                bundleOf("app_usage" to AppRecommendationTrainingResult(true))
            }
            1, 2 -> {
                val day = data.getInt("key_day")
                val period = data.getInt("key_period")
                val counts = uses.filter { it.day == day && it.period == period }.groupingBy { it.packageName }.eachCount()
                val apps = counts.entries.sortedByDescending { it.value }.map { PackageOccurrences(it.key, it.value.toFloat()) }
                bundleOf("package_occurrences" to ArrayList(apps), "type_of_suggestions" to what)
            }
            else -> null
        }
    }

    /** Sepia (1), grey (2) or black and white (3) of the content image. */
    fun styleAlt(what: Int, data: Bundle): Bundle? {
        @Suppress("DEPRECATION")
        val src = data.get("content_image") as? Bitmap ?: return null
        val out = src.copy(Bitmap.Config.ARGB_8888, true)
        for (x in 0 until out.width) for (y in 0 until out.height) {
            val l = luma(out.getPixel(x, y))
            out.setPixel(x, y, when (what) {
                1 -> Color.rgb(minOf(255, l + 40), minOf(255, l + 20), l)
                2 -> Color.rgb(l, l, l)
                else -> if (l < 128) Color.BLACK else Color.WHITE
            })
        }
        return bundleOf("result" to out)
    }

    /**
     * Content obfuscation: the screenshot's content (what differs from its background) is blacked out
     * (1) or boxed (3, 4); a screenshot taller than wide counts as a supported app screen (2).
     */
    fun obfuscation(what: Int, data: Bundle): Bundle? {
        @Suppress("DEPRECATION")
        val src = data.get("image") as? Bitmap ?: return null
        val box = AiServiceStandIn.foreground(src)?.let { android.graphics.RectF(it) }
        val result = when (what) {
            1 -> ContentObfuscationResult(src.copy(Bitmap.Config.ARGB_8888, true).also { out ->
                box?.let { for (x in it.left.toInt() until it.right.toInt()) for (y in it.top.toInt() until it.bottom.toInt()) out.setPixel(x, y, Color.BLACK) }
            }, null, null, null)
            2 -> ContentObfuscationResult(null, SocialNetworkClassification(src.height > src.width, null), null, null)
            3 -> ContentObfuscationResult(null, null, SocialNetworkPreDetection(box != null, listOfNotNull(box)), null)
            4 -> ContentObfuscationResult(null, null, null, listOfNotNull(box).let { SensitiveAreas(it, emptyList(), it, emptyList()) })
            else -> return null
        }
        return bundleOf("result" to result)
    }

    /**
     * AI zoom: one frame address a frame asked for; upscaling a small image risks artifacts, so
     * the risk falls as the image's shorter side grows.
     */
    fun zoom(image: Bitmap, frames: Int): Bundle {
        val uris = ArrayList((0 until frames).map { android.net.Uri.parse("content://com.motorola.aiservices.provider/aizoom/$it") })
        val side = minOf(image.width, image.height)
        val risk = when { side < 256 -> "HIGH"; side < 1024 -> "MEDIUM"; else -> "LOW" }
        return bundleOf("frames" to uris, "risk_of_artifacts" to risk)
    }

    /** A caption naming the image's strongest colour channel. */
    fun caption(src: Bitmap): String {
        val sums = IntArray(3)
        for (x in 0 until src.width) for (y in 0 until src.height) src.getPixel(x, y).let {
            sums[0] += Color.red(it); sums[1] += Color.green(it); sums[2] += Color.blue(it)
        }
        return "a mostly ${listOf("red", "green", "blue")[sums.indices.maxBy { sums[it] }]} picture"
    }

    /** Air gestures: 1 when the frames' values rise from the first frame to the last, 2 when they fall, else 0. */
    fun gesture(frames: List<List<Int>>): Int {
        val first = frames.firstOrNull()?.sum() ?: return 0
        val last = frames.last().sum()
        return if (last > first) 1 else if (last < first) 2 else 0
    }

    /** Scene: from the model input in shared memory (r, g, b floats a pixel), the strongest channel's scene. */
    fun scene(memory: android.os.SharedMemory): Bundle {
        val floats = memory.mapReadOnly().order(java.nio.ByteOrder.nativeOrder()).asFloatBuffer()
        val sums = DoubleArray(3)
        for (i in 0 until floats.limit()) sums[i % 3] += floats.get(i) + 1.0
        val best = sums.indices.maxBy { sums[it] }
        return bundleOf("result" to listOf("sunset", "nature", "sky")[best], "confidence" to (sums[best] / sums.sum()).toFloat())
    }

    /** Fashion style transfer: patches and their colours, recolouring, painting and grey versions of the garment image. */
    object Fashion {
        fun progress(percent: Int) = bundleOf("result" to FashionStyleTransferResult(null, null, listOf(percent)))

        fun answer(what: Int, params: FashionStyleTransferParams): Bundle? {
            val result = when (what) {
                1 -> params.image?.let { image ->
                    val half = maxOf(1, image.width / 2)
                    val patches = listOf(Bitmap.createBitmap(image, 0, 0, half, image.height), Bitmap.createBitmap(image, image.width - half, 0, half, image.height))
                    FashionStyleTransferResult(patches, null, patches.map { average(it) })
                }
                2 -> params.mat?.let { mat -> params.colorList?.firstOrNull()?.let { FashionStyleTransferResult(null, tint(mat, it), null) } }
                3 -> params.mat?.let { FashionStyleTransferResult(null, posterize(it), null) }
                4 -> params.mat?.let { FashionStyleTransferResult(null, sketch(it), null) }
                5 -> params.mat?.let { FashionStyleTransferResult(listOf(sketch(it), posterize(it)), null, null) }
                else -> null
            }
            return result?.let { bundleOf("result" to it) }
        }

        private fun average(src: Bitmap): Int {
            var r = 0; var g = 0; var b = 0
            for (x in 0 until src.width) for (y in 0 until src.height) src.getPixel(x, y).let { r += Color.red(it); g += Color.green(it); b += Color.blue(it) }
            val n = src.width * src.height
            return Color.rgb(r / n, g / n, b / n)
        }

        private fun tint(src: Bitmap, colour: Int) = map(src) { p ->
            val l = luma(p)
            Color.rgb(Color.red(colour) * l / 255, Color.green(colour) * l / 255, Color.blue(colour) * l / 255)
        }

        fun posterize(src: Bitmap) = map(src) { p -> Color.rgb(Color.red(p) / 64 * 64 + 32, Color.green(p) / 64 * 64 + 32, Color.blue(p) / 64 * 64 + 32) }

        private fun map(src: Bitmap, f: (Int) -> Int) = src.copy(Bitmap.Config.ARGB_8888, true).also {
            for (x in 0 until it.width) for (y in 0 until it.height) it.setPixel(x, y, f(it.getPixel(x, y)))
        }
    }

    /**
     * Fake voice: 16-bit mono audio whose loudness hardly changes from one 10 ms frame to the next
     * (a synthetic tone) is taken as fake.
     */
    fun voice(audio: ByteArray): FakeVoiceDetectionResult {
        val samples = java.nio.ByteBuffer.wrap(audio).order(java.nio.ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        val frames = (0 until samples.limit() / 160).map { f -> (0 until 160).sumOf { abs(samples.get(f * 160 + it).toInt()) } / 160.0 }
        val mean = frames.average().takeIf { frames.isNotEmpty() && it > 0 } ?: return FakeVoiceDetectionResult(0f, 0f, false, "real", 0)
        val variation = sqrt(frames.sumOf { (it - mean) * (it - mean) } / frames.size) / mean
        val fake = (1 - variation).coerceIn(0.0, 1.0).toFloat()
        return FakeVoiceDetectionResult(fake * 100, fake, fake > 0.95f, if (fake > 0.95f) "fake" else "real", audio.size / 32L)
    }

    /**
     * Drawing: the 224 x 224 ink levels (ink above 0) read as a line when their box is long and
     * thin, else as a circle when the box's centre is empty, else as a blob; the other shapes follow.
     */
    fun doodle(memory: android.os.SharedMemory): ArrayList<String> {
        val ink = memory.mapReadOnly().order(java.nio.ByteOrder.nativeOrder()).asFloatBuffer()
        val side = 224
        val inked = (0 until ink.limit()).filter { ink.get(it) > 0 }
        if (inked.isEmpty()) return arrayListOf("blank")
        val xs = inked.map { it % side }
        val ys = inked.map { it / side }
        val width = xs.max() - xs.min() + 1
        val height = ys.max() - ys.min() + 1
        val centre = (ys.min() + height / 2) * side + xs.min() + width / 2
        val best = when {
            width > 3 * height || height > 3 * width -> "line"
            ink.get(centre) <= 0 -> "circle"
            else -> "blob"
        }
        return ArrayList(listOf(best) + listOf("line", "circle", "blob").filter { it != best })
    }

    /** The spread of the grey levels, from 0 (flat) to 1. */
    fun contrast(src: Bitmap): Float {
        val levels = (0 until src.width).flatMap { x -> (0 until src.height).map { y -> luma(src.getPixel(x, y)) } }
        val mean = levels.average()
        return (sqrt(levels.sumOf { (it - mean) * (it - mean) } / levels.size) / 128).toFloat().coerceAtMost(1f)
    }

    /** The share of pixels whose green is their strongest channel. */
    fun greenShare(src: Bitmap): Float {
        var green = 0
        for (x in 0 until src.width) for (y in 0 until src.height) {
            val p = src.getPixel(x, y)
            if (Color.green(p) > maxOf(Color.red(p), Color.blue(p))) green++
        }
        return green.toFloat() / (src.width * src.height)
    }

    /** The grey levels of the image, as a pencil drawing of it. */
    fun sketch(src: Bitmap): Bitmap = src.copy(Bitmap.Config.ARGB_8888, true).also {
        for (x in 0 until it.width) for (y in 0 until it.height) {
            val l = luma(it.getPixel(x, y))
            it.setPixel(x, y, Color.rgb(l, l, l))
        }
    }

    /**
     * The boxes of a cropping request: the whole image, then the largest centred box of the output's
     * shape taken upright (portrait) and lying (landscape).
     */
    fun crops(data: Bundle): Bundle? {
        @Suppress("DEPRECATION")
        val image = data.get("bitmap") as? Bitmap ?: return null
        val w = data.getInt("output_width")
        val h = data.getInt("output_height")
        if (w <= 0 || h <= 0) return null
        val long = maxOf(w, h).toFloat()
        val short = minOf(w, h).toFloat()
        return bundleOf("result" to arrayListOf(
            AiCroppingResult(0, 0, image.width, image.height),
            centred(image, short / long),
            centred(image, long / short)
        ))
    }

    private fun centred(image: Bitmap, ratio: Float): AiCroppingResult {
        var w = image.width
        var h = (w / ratio).toInt()
        if (h > image.height) {
            h = image.height
            w = (h * ratio).toInt()
        }
        val left = (image.width - w) / 2
        val top = (image.height - h) / 2
        return AiCroppingResult(left, top, left + w, top + h)
    }

    /** Opaque white where a pixel's colour is within the threshold of a touched pixel's, clear elsewhere. */
    fun magicTouchMask(params: MagicTouchParams): Bitmap {
        val src = params.inputImage
        val touched = params.pointsOfInterest.map { (x, y) -> src.getPixel(x.toInt(), y.toInt()) }
        val mask = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until src.width) for (y in 0 until src.height) {
            val p = src.getPixel(x, y)
            if (touched.any { distance(it, p) <= params.threshold }) mask.setPixel(x, y, Color.WHITE)
        }
        return mask
    }

    /** Colour distance from 0 (same) to 1 (black and white). */
    private fun distance(a: Int, b: Int): Float =
        (abs(Color.red(a) - Color.red(b)) + abs(Color.green(a) - Color.green(b)) + abs(Color.blue(a) - Color.blue(b))) / 765f

    /** The language of a text by its script, accents and commonest words. */
    fun language(text: String): String {
        val words = text.lowercase().split(Regex("[^\\p{L}]+")).filter { it.isNotEmpty() }.toSet()
        return when {
            text.any { Character.UnicodeScript.of(it.code) == Character.UnicodeScript.HAN } -> "zh"
            text.any { it in "ñ¿¡" } || words.any { it in SPANISH } -> "es"
            text.any { it in "çèêàù" } || words.any { it in FRENCH } -> "fr"
            words.any { it in ENGLISH } -> "en"
            else -> "und"
        }
    }

    private val SPANISH = setOf("el", "los", "las", "es", "una", "por", "pero", "muy")
    private val FRENCH = setOf("le", "les", "est", "une", "et", "mais", "très", "avec")
    private val ENGLISH = setOf("the", "is", "and", "a", "of", "to", "with", "but")

    /** The words of four letters or more, the most frequent first (ties in text order), at most three. */
    fun keywords(text: String): Array<String> =
        text.lowercase().split(Regex("[^\\p{L}]+")).filter { it.length >= 4 }
            .groupingBy { it }.eachCount().entries.sortedByDescending { it.value }
            .take(3).map { it.key }.toTypedArray()

    /** The sentences that hold the text's first keyword. */
    fun keySentences(text: String): Array<String> {
        val key = keywords(text).firstOrNull() ?: return emptyArray()
        return text.split(Regex("(?<=[.!?])\\s+")).filter { it.lowercase().contains(key) }.toTypedArray()
    }

    /** Handwritten strokes, left to right: a closed stroke reads 0, a flat one -, another 1. */
    fun strokes(segments: List<List<Float>>): String =
        segments.filter { it.size >= 2 }.sortedBy { it[0] }.joinToString("") { s ->
            val xs = s.filterIndexed { i, _ -> i % 2 == 0 }
            val ys = s.filterIndexed { i, _ -> i % 2 == 1 }
            val width = xs.max() - xs.min()
            val height = ys.max() - ys.min()
            val closed = abs(xs.first() - xs.last()) + abs(ys.first() - ys.last()) < 0.2f * maxOf(width, height)
            when {
                closed && width > 0 && height > 0 -> "0"
                width > 2 * height -> "-"
                else -> "1"
            }
        }

    fun luma(p: Int) = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000
}
