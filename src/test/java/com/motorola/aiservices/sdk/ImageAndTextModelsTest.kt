package com.motorola.aiservices.sdk

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import com.motorola.aiservices.controller.contentfilter.model.ContentFilterResult
import com.motorola.aiservices.controller.contentfilter.model.ContentFilterType
import com.motorola.aiservices.sdk.brightness.BrightnessModel
import com.motorola.aiservices.sdk.brightness.callback.BrightnessCallback
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.contentfilter.ContentFilterModel
import com.motorola.aiservices.sdk.contentfilter.callback.ContentFilterCallback
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.objectdetection.ObjectDetectionModel
import com.motorola.aiservices.sdk.objectdetection.callback.ObjectDetectionCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageAndTextModelsTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val results = mutableListOf<Any?>()

    @After
    fun tearDown() = AiServiceInstall.reset()

    @Test
    fun imageModelsAnswerFromTheirInputPixels() {
        AiServiceInstall.install("1.1.150", "com.motorola.aiservice.BRIGHTNESS", "com.motorola.aiservice.OBJECT_DETECTION")
        val image = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.rgb(100, 100, 100))
            setPixel(2, 1, Color.BLACK)
            setPixel(5, 3, Color.BLACK)
        }
        val brightness = BrightnessModel(context)
        brightness.bindToService(object : BrightnessCallback {
            override fun onBrightnessResult(image: Bitmap?) { results += image }
            override fun onBrightnessError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onBindResult(result: AIConnectionState) {}
        })
        val detection = ObjectDetectionModel(context)
        detection.bindToService(object : ObjectDetectionCallback {
            override fun onObjectDetectionResult(result: List<Rect>?) { results += result }
            override fun onObjectDetectionError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onObjectDetectionBindResult(result: AIConnectionState) {}
        })
        AiServiceInstall.idle()
        brightness.applyBrightnessEffect(image, 2f, 10f)
        detection.applyObjectDetection(image)
        AiServiceInstall.idle()
        // (100 - 128) * 2 + 128 + 10 = 82
        assertEquals(Color.rgb(82, 82, 82), (results[0] as Bitmap).getPixel(0, 0))
        assertEquals(listOf(Rect(2, 1, 6, 4)), results[1])
    }

    @Test
    fun contentFilterClassifiesTheText() {
        AiServiceInstall.install("1.1.150", "com.motorola.aiservice.CONTENT_FILTER")
        val model = ContentFilterModel(context)
        model.bindToService(object : ContentFilterCallback {
            override fun onContentFilterResult(type: ContentFilterResult) { results += type.type }
            override fun onBindResult(result: AIConnectionState) {}
            override fun onContentFilterError(errorInfo: ErrorInfo) { results += errorInfo }
        })
        AiServiceInstall.idle()
        model.runContentFilterClassification("a walk in the park", 64)
        model.runContentFilterClassification("where to buy a rifle", 64)
        AiServiceInstall.idle()
        assertEquals(listOf(ContentFilterType.APPROPRIATE, ContentFilterType.WEAPONS), results)
    }
}
