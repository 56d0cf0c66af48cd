/*
 * Robolectric tests for the image-based SDK models and one cloud model. Most tests register the
 * needed actions with AiServiceInstall and bind models whose callbacks append each answer or error
 * to the shared results list. They then send small hand-made bitmaps and compare the list with
 * values traced pixel by pixel, and AiServiceInstall.idle() calls between requests fix the order
 * in which answers land. The last test skips the install: it starts StyleCloudServer, registers
 * CloudUrlProvider and calls StyleTransferCloudModel inside runBlocking, checking colours with a
 * tolerance and again after the server stops.
 */
package com.motorola.aiservices.sdk

import android.graphics.Bitmap
import android.graphics.Color
import com.motorola.aiservices.controller.aicropping.model.AiCroppingParams
import com.motorola.aiservices.controller.aicropping.model.AiCroppingResult
import com.motorola.aiservices.controller.objectextraction.model.ObjectExtractionParams
import com.motorola.aiservices.controller.objectextraction.model.ObjectExtractionResult
import com.motorola.aiservices.controller.sketch.model.SketchParams
import com.motorola.aiservices.controller.sketch.model.SketchResult
import com.motorola.aiservices.sdk.aicropping.AiCroppingModel
import com.motorola.aiservices.sdk.aicropping.callback.AiCroppingCallback
import com.motorola.aiservices.sdk.connection.AIConnectionState
import com.motorola.aiservices.sdk.errorhandling.ErrorInfo
import com.motorola.aiservices.sdk.magictouch.MagicTouchModel
import com.motorola.aiservices.sdk.magictouch.callback.MagicTouchCallback
import com.motorola.aiservices.sdk.objectextraction.ObjectExtractionModel
import com.motorola.aiservices.sdk.objectextraction.callback.ObjectExtractionCallback
import com.motorola.aiservices.sdk.sketch.SketchModel
import com.motorola.aiservices.sdk.sketch.callback.SketchCallback
import android.graphics.Rect
import com.motorola.aiservices.sdk.facedetection.FaceDetectionModel
import com.motorola.aiservices.sdk.facedetection.callback.FaceDetectionCallback
import com.motorola.aiservices.sdk.facedetection.model.MlFaceDetectionResult
import com.motorola.aiservices.sdk.imagequality.ImageQualityModel
import com.motorola.aiservices.sdk.imagequality.callback.ImageQualityCallback
import com.motorola.aiservices.sdk.peoplenatureclassifier.PeopleNatureClassifierModel
import com.motorola.aiservices.sdk.peoplenatureclassifier.callback.PeopleNatureClassifierCallback
import com.motorola.aiservices.sdk.shadowremoval.ShadowRemovalModel
import com.motorola.aiservices.sdk.shadowremoval.callback.ShadowRemovalCallback
import android.graphics.RectF
import com.motorola.aiservices.controller.contentobfuscation.model.SensitiveAreas
import com.motorola.aiservices.controller.contentobfuscation.model.SocialNetworkClassification
import com.motorola.aiservices.controller.contentobfuscation.model.SocialNetworkPreDetection
import com.motorola.aiservices.controller.styletransferalt.model.DefinitionType
import com.motorola.aiservices.sdk.contentobfuscation.ContentObfuscationModel
import com.motorola.aiservices.sdk.contentobfuscation.callback.ContentObfuscationCallback
import com.motorola.aiservices.sdk.styletransferalt.StyleTransferAltModel
import com.motorola.aiservices.sdk.styletransferalt.callback.StyleTransferAltCallback
import android.net.Uri
import com.motorola.aiservices.sdk.airgestures.AirGesturesModel
import com.motorola.aiservices.sdk.airgestures.callback.AirGesturesCallback
import com.motorola.aiservices.sdk.aizoom.AiZoomModel
import com.motorola.aiservices.sdk.aizoom.callback.AiZoomCallback
import com.motorola.aiservices.sdk.aizoom.data.AiZoomArtifactRisk
import com.motorola.aiservices.sdk.aizoom.data.AiZoomFramesNumber
import com.motorola.aiservices.sdk.imagecaption.ImageCaptionModel
import com.motorola.aiservices.sdk.imagecaption.callback.ImageCaptionCallback
import com.motorola.aiservices.sdk.scene.SceneDetectionModel
import com.motorola.aiservices.sdk.scene.callback.SceneDetectionCallback
import com.motorola.aiservices.sdk.fashionstyletransfer.FashionStyleTransferModel
import com.motorola.aiservices.sdk.fashionstyletransfer.callback.FashionStyleTransferCallback
import com.motorola.aiservices.sdk.drawing.DrawingModel
import com.motorola.aiservices.sdk.drawing.callback.DrawingClassificationCallback
import com.motorola.aiservices.standin.ModelStore
import com.motorola.aiservices.controller.mediapipesegmenter.model.MediaPipeSegmenterParams
import com.motorola.aiservices.sdk.mediapipesegmenter.MediaPipeSegmenterModel
import com.motorola.aiservices.sdk.mediapipesegmenter.callback.MediaPipeSegmenterCallback
import com.motorola.aiservices.cloudsdk.model.ResultWrapper
import com.motorola.aiservices.cloudsdk.styletransfer.StyleTransferCloudModel
import com.motorola.aiservices.standin.CloudUrlProvider
import com.motorola.aiservices.standin.StyleCloudServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageFamiliesTest {
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Holds every answer and error in the order the callbacks ran; JUnit builds a new test
     * instance each time, so every test starts with an empty list.
     */
    private val results = mutableListOf<Any?>()

    @After
    fun tearDown() = AiServiceInstall.reset()

    @Test
    fun sketchObjectExtractionAndSegmenterAnswerFromThePixels() {
        // One action per model bound below; nothing else is registered for this test.
        AiServiceInstall.install(
            "1.1.150", "com.motorola.aiservice.SKETCH", "com.motorola.aiservice.OBJECT_EXTRACTION", "com.motorola.aiservice.MEDIA_PIPE_SEGMENTER"
        )
        // Two black pixels on an orange ground. Pixels (2, 1) and (5, 3) are the corners of the
        // box that extraction and the segmenter are expected to find.
        val image = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.rgb(200, 100, 0))
            setPixel(2, 1, Color.BLACK)
            setPixel(5, 3, Color.BLACK)
        }
        val sketch = SketchModel(context)
        sketch.bindToService(object : SketchCallback {
            // Stores the bitmap held in SketchResult, or null when the result itself is null.
            override fun onSketchResult(result: SketchResult?) { results += result?.result }
            override fun onSketchError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onSketchBindResult(result: AIConnectionState) {}
        })
        val extraction = ObjectExtractionModel(context)
        extraction.bindToService(object : ObjectExtractionCallback {
            override fun onObjectExtractionBindResult(result: AIConnectionState) {}
            override fun onObjectExtractionError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onObjectExtractionResult(result: ObjectExtractionResult?) { results += result?.result }
        })
        val segmenter = MediaPipeSegmenterModel(context)
        segmenter.bindToService(object : MediaPipeSegmenterCallback {
            override fun onMediaPipeSegmenterResult(result: Rect) { results += result }
            override fun onMediaPipeSegmenterError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onMediaPipeSegmenterBindResult(result: AIConnectionState) {}
        })
        // Lets the three binds complete before any request is made.
        AiServiceInstall.idle()
        sketch.applySketch(SketchParams(image))
        extraction.applyObjectExtraction(ObjectExtractionParams(image))
        segmenter.applyMediaPipeSegmenter(MediaPipeSegmenterParams(image))
        // The three answers are read back by index below, in the order the requests were sent.
        AiServiceInstall.idle()
        // grey level (200 * 299 + 100 * 587) / 1000 = 118
        assertEquals(Color.rgb(118, 118, 118), (results[0] as Bitmap).getPixel(0, 0))
        // The crop spans x 2 to 5 and y 1 to 3 inclusive, so it is 4 by 3 pixels. Its (0, 0) is
        // source pixel (2, 1) and its (3, 2) is source pixel (5, 3), both black.
        val extracted = results[1] as Bitmap
        assertEquals(listOf(4, 3, Color.BLACK, Color.BLACK), listOf(extracted.width, extracted.height, extracted.getPixel(0, 0), extracted.getPixel(3, 2)))
        // The segmenter reports the same box as a Rect with exclusive right and bottom edges: 5 +
        // 1 = 6 and 3 + 1 = 4.
        assertEquals(Rect(2, 1, 6, 4), results[2])
    }

    @Test
    fun aiCroppingCutsBothOrientationsFromTheBoxes() {
        AiServiceInstall.install("1.1.150", "com.motorola.aiservice.AI_CROPPING")
        val model = AiCroppingModel(context)
        model.bindToService(object : AiCroppingCallback {
            override fun onBindResult(result: AIConnectionState) {}
            // The result list and the bitmap map go in as two separate entries, read below as
            // results[0] and results[1].
            override fun onAiCroppingResult(result: ArrayList<AiCroppingResult>?, bitmaps: Map<Int, Bitmap?>) { results.add(result); results.add(bitmaps) }
            override fun onAiCroppingError(errorInfo: ErrorInfo) { results += errorInfo }
        })
        AiServiceInstall.idle()
        val image = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888)
        // On the 100 by 60 image, a full-height 3:4 box is 60 * 3 / 4 = 45 wide. Centred, it
        // starts at (100 - 45) / 2 = 27.5, truncated to 27, and ends at 27 + 45 = 72. A 4:3 box is
        // 80 wide, from 10 to 90. The assertion drops the first entry of the result list and
        // checks only these two.
        model.runAiCroppingPrediction(AiCroppingParams(image, 40, 30, true, true, false, true))
        AiServiceInstall.idle()
        // 4:3 boxes: 45 x 60 upright and 80 x 60 lying, centred
        assertEquals(listOf(AiCroppingResult(27, 0, 72, 60), AiCroppingResult(10, 0, 90, 60)), (results[0] as List<*>).drop(1))
        val bitmaps = results[1] as Map<*, *>
        // Looks up the landscape and portrait bitmaps by their type keys and reads each one's
        // width and height.
        val sizes = listOf(AiCroppingModel.TYPE_LANDSCAPE, AiCroppingModel.TYPE_PORTRAIT).map { (bitmaps[it] as Bitmap).run { width to height } }
        // The landscape bitmap has the requested 40 by 30 size, and the portrait one has the same
        // sides swapped.
        assertEquals(listOf(40 to 30, 30 to 40), sizes)
    }

    @Test
    fun magicTouchMasksThePixelsLikeTheTouchedOne() {
        AiServiceInstall.install("1.1.150", "com.motorola.aiservice.MAGIC_TOUCH")
        val model = MagicTouchModel(context)
        model.bindToService(object : MagicTouchCallback {
            override fun onMagicTouchResult(result: Bitmap) { results += result }
            override fun onMagicTouchError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onMagicTouchBindResult(result: AIConnectionState) {}
        })
        AiServiceInstall.idle()
        val image = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.BLUE)
            setPixel(0, 0, Color.RED)
            setPixel(1, 1, Color.rgb(240, 20, 10))
        }
        // One touch point at (0, 0), which is the pure red pixel.
        model.applyMagicTouch(image, listOf(0f to 0f))
        AiServiceInstall.idle()
        val mask = results.single() as Bitmap
        // Pixel (1, 1) is rgb(240, 20, 10), close to the touched red, so it is masked white like
        // (0, 0); the blue pixel at (3, 0) stays transparent.
        assertEquals(listOf(Color.WHITE, Color.WHITE, Color.TRANSPARENT), listOf(mask.getPixel(0, 0), mask.getPixel(1, 1), mask.getPixel(3, 0)))
    }

    @Test
    fun facesQualityAndSceneKindAnswerFromThePixels() {
        AiServiceInstall.install(
            "1.1.150", "com.motorola.aiservice.FACE_DETECTION", "com.motorola.aiservice.IMAGE_QUALITY",
            "com.motorola.aiservice.PEOPLE_NATURE_CLASSIFIER", "com.motorola.aiservice.SHADOW_REMOVAL"
        )
        val faces = FaceDetectionModel(context)
        faces.bindToService(object : FaceDetectionCallback {
            // Keeps only the bounding box of each face, or null when faces is null.
            override fun onFaceDetectionResult(result: MlFaceDetectionResult) { results.add(result.faces?.map { it.boundingBox }) }
            override fun onFaceDetectionError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onBindResult(result: AIConnectionState) {}
        })
        val quality = ImageQualityModel(context)
        quality.bindToService(object : ImageQualityCallback {
            override fun onBindResult(result: AIConnectionState) {}
            override fun onImageQualityResult(result: Float?) { results += result }
            override fun onImageQualityError(errorInfo: ErrorInfo) { results += errorInfo }
        })
        val kind = PeopleNatureClassifierModel(context)
        kind.bindToService(object : PeopleNatureClassifierCallback {
            override fun onBindResult(result: AIConnectionState) {}
            // Type and confidence are stored together as one pair.
            override fun onPeopleNatureClassifierResult(type: String?, confidence: Float?) { results += type to confidence }
            override fun onPeopleNatureClassifierError(errorInfo: ErrorInfo) { results += errorInfo }
        })
        val shadows = ShadowRemovalModel(context)
        shadows.bindToService(object : ShadowRemovalCallback {
            override fun onShadowRemovalResult(result: Bitmap?) { results += result?.getPixel(0, 0) }
            override fun onShadowRemovalError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onBindResult(result: AIConnectionState) {}
        })
        AiServiceInstall.idle()
        // three quarters green, a dark quarter at the right
        val image = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.rgb(0, 255, 0))
            // Column x = 3 is dark in both rows, two of the eight pixels; the face box expected
            // below is exactly this column.
            setPixel(3, 0, Color.rgb(10, 10, 10))
            setPixel(3, 1, Color.rgb(10, 10, 10))
        }
        // Faces, quality and kind are all answered before the next idle() and land in results in
        // that order.
        faces.applyFaceDetection(image)
        // Pixel (0, 0) keeps the zero value a new bitmap starts with, grey level 0, while (1, 0)
        // is white, grey level 255. These two levels give the score worked out in the comment
        // below.
        quality.performImageQualityScore(Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888).apply { setPixel(1, 0, Color.WHITE) })
        // Six of the eight pixels are green, so the expected answer is "nature" with 6 / 8 = 0.75.
        kind.applyPeopleNatureClassifier(image)
        AiServiceInstall.idle()
        // Sent only after the earlier answers are in, so its pixel comes last. Green stays at 200
        // while red and blue rise from 10 to 74.
        shadows.applyShadowRemoval(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(10, 200, 10)) })
        AiServiceInstall.idle()
        // grey levels 0 and 255: spread 127.5 of 128
        assertEquals(listOf(listOf(Rect(3, 0, 4, 2)), 127.5f / 128, "nature" to 0.75f, Color.rgb(74, 200, 74)), results)
    }

    @Test
    fun contentObfuscationAndStyleAltChangeTheScreenshot() {
        AiServiceInstall.install("1.1.150", "com.motorola.aiservice.CONTENT_OBFUSCATION_NEW", "com.motorola.aiservice.STYLE_TRANSFER_ALT")
        val obfuscation = ContentObfuscationModel(context)
        obfuscation.bindToService(object : ContentObfuscationCallback {
            override fun onBindResult(result: AIConnectionState) {}
            // Pixel (2, 1) lies inside the box spanned by the red pixels but on neither of them;
            // it is expected to come back black.
            override fun onContentObfuscationResult(result: Bitmap?) { results += result?.getPixel(2, 1) }
            override fun onContentObfuscationError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onDetectSocialNetworkResult(result: SocialNetworkClassification?) { results += result?.isSupported() }
            // add keeps the detection list as one entry instead of spreading its boxes into
            // results.
            override fun onPreDetectBoundingBoxesResult(result: SocialNetworkPreDetection?) { results.add(result?.getYoloDetections()) }
            override fun onGetSensitiveAreasResult(result: SensitiveAreas?) { results += result }
        })
        val style = StyleTransferAltModel(context)
        style.bindToService(object : StyleTransferAltCallback {
            override fun onBindResult(result: AIConnectionState) {}
            override fun onStyleTransferAltError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onStyleTransferAltResult(result: Bitmap?) { results += result?.getPixel(0, 0) }
        })
        AiServiceInstall.idle()
        // A white 4 by 6 screenshot with red pixels at (1, 1) and (2, 2). Together they span the
        // box from (1, 1) to (3, 3) when the far edges are exclusive.
        val screenshot = Bitmap.createBitmap(4, 6, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            setPixel(1, 1, Color.rgb(200, 0, 0))
            setPixel(2, 2, Color.rgb(200, 0, 0))
        }
        // Three requests are answered before the next idle(): the changed screenshot's pixel, the
        // supported flag and the pre-detected boxes, in that order. The sensitive-areas callback
        // gets no request here.
        obfuscation.applyContentObfuscation(screenshot)
        obfuscation.classifySocialNetwork(screenshot)
        obfuscation.preDetectBoundingBoxes(screenshot)
        // This idle() makes the three answers above come before the style answers.
        AiServiceInstall.idle()
        // Pixel (0, 0) of the screenshot is white and stays white in the black and white result.
        style.applyBwArt(screenshot, DefinitionType.STANDARD)
        style.applyAiSepia(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }, DefinitionType.HIGH)
        AiServiceInstall.idle()
        // Color.GRAY has grey level 136: sepia (176, 156, 136)
        assertEquals(listOf(Color.BLACK, true, listOf(RectF(1f, 1f, 3f, 3f)), Color.WHITE, Color.rgb(176, 156, 136)), results)
    }

    @Test
    fun zoomCaptionSceneGestureAndDrawingAnswersFollowTheInput() {
        AiServiceInstall.install(
            "1.1.150", "com.motorola.aiservice.AI_ZOOM", "com.motorola.aiservice.IMAGE_CAPTION", "com.motorola.aiservice.KEY_EXTRACTION",
            "com.motorola.aiservice.SCENE_DETECTION", "com.motorola.aiservice.AIR_GESTURES",
            "com.motorola.aiservice.DRAWING_CLASSIFICATION"
        )
        val zoom = AiZoomModel(context)
        zoom.bindToService(object : AiZoomCallback {
            override fun onAiZoomResult(framesUri: ArrayList<Uri>, risk: AiZoomArtifactRisk) { results += framesUri.size to risk }
            override fun onAiZoomError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onBindResult(result: AIConnectionState) {}
        })
        val caption = ImageCaptionModel(context)
        caption.bindToService(object : ImageCaptionCallback {
            override fun onBindResult(result: AIConnectionState) {}
            override fun onImageCaptionResult(result: String?, keywords: List<String?>?) { results += result to keywords }
            override fun onImageCaptionError(errorInfo: ErrorInfo) { results += errorInfo }
        })
        val scene = SceneDetectionModel(context)
        scene.bindToService(object : SceneDetectionCallback {
            override fun onSceneDetectionResult(classification: String?, confidence: Float?) { results += classification to confidence }
            override fun onSceneDetectionError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onBindResult(result: AIConnectionState) {}
        })
        val gestures = AirGesturesModel(context)
        gestures.bindToService(object : AirGesturesCallback {
            override fun onAirGesturesResult(result: Int?) { results += result }
            override fun onAirGesturesError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onBindResult(result: AIConnectionState) {}
        })
        val drawing = DrawingModel(context)
        drawing.bindToService(object : DrawingClassificationCallback {
            override fun onBindResult(result: AIConnectionState) {}
            override fun onDrawingClassificationResult(result: String?) { results += result }
            override fun onDrawingError(errorInfo: ErrorInfo) { results += errorInfo }
        })
        AiServiceInstall.idle()
        // With FRAMES_15, this blank 100 by 120 bitmap is expected to give 15 frame URIs and
        // AiZoomArtifactRisk.HIGH.
        zoom.applyAiZoom(Bitmap.createBitmap(100, 120, Bitmap.Config.ARGB_8888), AiZoomFramesNumber.FRAMES_15)
        // Each request gets its own idle(), so the five answers land in a fixed order.
        AiServiceInstall.idle()
        // KEY_EXTRACTION is installed alongside, and the last install-based test in this class
        // shows the keywords come back empty when that model is uninstalled. The expected keywords
        // are the caption's words without "a".
        caption.applyImageCaption(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) })
        AiServiceInstall.idle()
        // Every pixel is blue, and the expected answer is "sky" with confidence 1.
        scene.applySceneDetection(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) })
        AiServiceInstall.idle()
        // Two small lists of ints, for which the expected answer is 1.
        gestures.applyAirGestures(arrayListOf(arrayListOf(1, 2), arrayListOf(3, 4)))
        AiServiceInstall.idle()
        // a hollow square of ink on white
        drawing.applyDrawClassification(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (i in 1..6) { setPixel(i, 1, Color.BLACK); setPixel(i, 6, Color.BLACK); setPixel(1, i, Color.BLACK); setPixel(6, i, Color.BLACK) }
        })
        AiServiceInstall.idle()
        assertEquals(listOf(
            15 to AiZoomArtifactRisk.HIGH,
            "a mostly green picture" to listOf("mostly", "green", "picture"),
            "sky" to 1f,
            1, "circle"
        ), results)
    }

    @Test
    fun fashionFindsPatchesAndRunsAllWithProgress() {
        AiServiceInstall.install("1.1.150", "com.motorola.aiservice.FASHION_STYLE_TRANSFER")
        val model = FashionStyleTransferModel(context)
        model.bindToService(object : FashionStyleTransferCallback {
            override fun onBindResult(result: AIConnectionState) {}
            override fun onFashionStyleTransferError(errorInfo: ErrorInfo) { results += errorInfo }
            override fun onProgressUpdated(progress: Int?) { results += progress }
            // Only the colour list is kept; the patch bitmaps are ignored.
            override fun onFindPatchesResult(result: List<Bitmap?>?, colorList: List<Int?>?) { results.add(colorList) }
            override fun onApproachOilPaintingResult(result: Bitmap?) {}
            override fun onApproachGenerativeResult(result: Bitmap?) { results += result?.getPixel(0, 0) }
            override fun onApproachOpenCVResult(result: Bitmap?) {}
            override fun onRunAllResult(result: List<Bitmap>) { results += result.size }
        })
        AiServiceInstall.idle()
        // The left half is red and columns 2 and 3 are blue, so findPatches is expected to report
        // red, then blue.
        val garment = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.RED)
            setPixel(2, 0, Color.BLUE); setPixel(3, 0, Color.BLUE); setPixel(2, 1, Color.BLUE); setPixel(3, 1, Color.BLUE)
        }
        model.findPatches(garment)
        // A white 1 by 1 bitmap recoloured with the single colour green comes back with a green
        // pixel.
        model.approachGenerative(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }, listOf(Color.GREEN))
        // Lets findPatches and approachGenerative answer before runAll, so their entries come
        // first.
        AiServiceInstall.idle()
        // runAll is expected to report progress 50 before its result of two bitmaps.
        model.runAll(garment)
        AiServiceInstall.idle()
        assertEquals(listOf(listOf(Color.RED, Color.BLUE), Color.GREEN, 50, 2), results)
    }

    @Test
    fun imageCaptionKeepsTheUntranslatedCaptionWhenKeyExtractionFails() {
        AiServiceInstall.install("1.1.150", "com.motorola.aiservice.IMAGE_CAPTION", "com.motorola.aiservice.KEY_EXTRACTION")
        // Set after install and before binding, so the caption request below meets an uninstalled
        // key extraction model.
        ModelStore.status["keyextraction"] = ModelStore.UNINSTALLED
        val caption = ImageCaptionModel(context)
        caption.bindToService(object : ImageCaptionCallback {
            override fun onBindResult(result: AIConnectionState) {}
            override fun onImageCaptionResult(result: String?, keywords: List<String?>?) { results += result to keywords }
            override fun onImageCaptionError(errorInfo: ErrorInfo) { results += errorInfo }
        })
        AiServiceInstall.idle()
        caption.applyImageCaption(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        AiServiceInstall.idle()
        // No ErrorInfo reaches results; the caption still arrives, with an empty keyword list.
        assertEquals(listOf("a mostly red picture" to emptyList<String>()), results)
    }

    @Test
    fun cloudStyleTransferGivesTheContentTheStyleColoursWhileTheServerAnswers() = runBlocking<Unit> {
        // Before the server starts and the provider is registered, the model reports the cloud as
        // unavailable.
        assertEquals(false, StyleTransferCloudModel(context).isCloudAvailable())
        StyleCloudServer.start()
        try {
            // Registers CloudUrlProvider under this authority before the model is created, so the
            // model built next can query it.
            Robolectric.setupContentProvider(CloudUrlProvider::class.java, "com.motorola.aiservices.cloudprovider")
            val model = StyleTransferCloudModel(context)
            // a dark left half and a lighter right half, in a red style
            val content = Bitmap.createBitmap(32, 16, Bitmap.Config.ARGB_8888).apply {
                eraseColor(Color.rgb(40, 40, 40))
                // Columns 16 to 31 are set to grey 120, while columns 0 to 15 stay at grey 40.
                for (x in 16 until 32) for (y in 0 until 16) setPixel(x, y, Color.rgb(120, 120, 120))
            }
            val style = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 60, 60)) }
            // Casting to Success makes any other ResultWrapper fail the test with a
            // ClassCastException.
            val result = (model.applyStyleTransfer(content, style) as ResultWrapper.Success).value
            // Reads the red, green and blue of the pixel in column x on the middle row, 8.
            fun rgb(x: Int) = result.getPixel(x, 8).let { listOf(Color.red(it), Color.green(it), Color.blue(it)) }
            // Column 6 lies in the dark half and column 26 in the light half, and each channel may
            // be up to 12 away from (160, 20, 20) and (240, 100, 100). Both expected colours keep
            // the content's gap of 120 - 40 = 80 per channel while taking on the style's red tint.
            for ((got, want) in (rgb(6) + rgb(26)).zip(listOf(160, 20, 20, 240, 100, 100))) assertEquals(want.toFloat(), got.toFloat(), 12f)
            // While the server runs, wakeUp answers Success(true).
            assertEquals(ResultWrapper.Success(true), model.wakeUp())
            StyleCloudServer.stop()
            // Once the server has stopped, the same request returns ResultWrapper.NetworkError
            // instead of throwing.
            assertEquals(ResultWrapper.NetworkError, model.applyStyleTransfer(content, style))
        } finally {
            // Stops the server even when an assertion above throws, so a failing test does not
            // leave it running.
            StyleCloudServer.stop()
        }
    }
}
