// Stand-in for the cloud style transfer server (not reachable from these machines): a small HTTP
// server on this machine's loopback address that answers POST motostylize_motoapp with the content
// image recoloured to the style image's mean colour (each channel shifted by the difference of the
// two images' means), and POST wakeup with an empty reply.
package com.motorola.aiservices.standin

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64

object StyleCloudServer {
    private var server: HttpServer? = null

    /** The base address the client is given, while the server runs. */
    val url: String? get() = server?.let { "http://${it.address.address.hostAddress}:${it.address.port}/" }

    fun start(): String {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/motostylize_motoapp") { it.reply(stylize(it.requestBody.readBytes().decodeToString())) }
            createContext("/wakeup") { it.reply(200 to "{}") }
            start()
        }
        return url!!
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun HttpExchange.reply(answer: Pair<Int, String>) {
        val body = answer.second.toByteArray()
        responseHeaders.add("Content-Type", "application/json")
        sendResponseHeaders(answer.first, body.size.toLong())
        responseBody.use { it.write(body) }
    }

    /** {"instances":[{"content":[image],"style":[image]}]} to {"predictions":[image]}, images as URL-safe Base64. */
    private fun stylize(request: String): Pair<Int, String> {
        val instance = runCatching { JsonParser.parseString(request).asJsonObject.getAsJsonArray("instances")[0].asJsonObject }.getOrNull()
            ?: return 400 to """{"error":"no instances"}"""
        val content = image(instance, "content") ?: return 400 to """{"error":"no content image"}"""
        val style = image(instance, "style") ?: return 400 to """{"error":"no style image"}"""
        val shift = mean(style).zip(mean(content)) { s, c -> s - c }
        val out = content.copy(Bitmap.Config.ARGB_8888, true)
        for (x in 0 until out.width) for (y in 0 until out.height) {
            val p = out.getPixel(x, y)
            fun ch(v: Int, i: Int) = (v + shift[i]).toInt().coerceIn(0, 255)
            out.setPixel(x, y, Color.rgb(ch(Color.red(p), 0), ch(Color.green(p), 1), ch(Color.blue(p), 2)))
        }
        val png = ByteArrayOutputStream().also { out.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        return 200 to Gson().toJson(mapOf("predictions" to listOf(Base64.getUrlEncoder().encodeToString(png))))
    }

    private fun image(instance: JsonObject, key: String): Bitmap? = runCatching {
        val bytes = Base64.getUrlDecoder().decode(instance.getAsJsonArray(key)[0].asString)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }.getOrNull()

    private fun mean(image: Bitmap): List<Double> {
        val sums = DoubleArray(3)
        for (x in 0 until image.width) for (y in 0 until image.height) {
            val p = image.getPixel(x, y)
            sums[0] += Color.red(p).toDouble(); sums[1] += Color.green(p).toDouble(); sums[2] += Color.blue(p).toDouble()
        }
        return sums.map { it / (image.width * image.height) }
    }
}
