package com.motorola.aiservices.sdk.model

import com.motorola.aiservices.annotation.HardCouplingField

/**
 * Enum class representing different use cases.
 */
enum class UseCase(
    val modelName: String,
    internal val intent: String,
    internal val minSupportedVersion: String
) {
    /**
     * Represents the style transfer use-case.
     */
    @HardCouplingField
    STYLE_TRANSFER(modelName = "styletransfer", intent = "com.motorola.aiservice.STYLE_TRANSFER", minSupportedVersion = "1.1.30"),

    /**
     * Represents the drawing classification use-case.
     */
    DRAWING_CLASSIFICATION(modelName = "drawing", intent = "com.motorola.aiservice.DRAWING_CLASSIFICATION", minSupportedVersion = "1.1.30"),

    /**
     * Represents the scene detection use-case.
     */
    SCENE_DETECTION(modelName = "scenedetection", intent = "com.motorola.aiservice.SCENE_DETECTION", minSupportedVersion = "1.1.30"),

    /**
     * Represents the smile detection use-case.
     */
    SMILE_DETECTION(modelName = "smiledetection", intent = "com.motorola.aiservice.SMILE_DETECTION", minSupportedVersion = "1.1.30"),

    /**
     * Represents the ML Text Recognition use-case.
     */
    TEXT_RECOGNITION(modelName = "mltextrecognition", "com.motorola.aiservice.TEXT_RECOGNITION", minSupportedVersion = "1.1.30"),

    /**
     * Represents the handwriting math use-case.
     */
    HANDWRITING_MATH(modelName = "handwritingmath", intent = "com.motorola.aiservice.HANDWRITING_MATH", minSupportedVersion = "1.1.38"),

    /**
     * Represents the shape recognition use-case.
     */
    SHAPE_RECOGNITION(modelName = "shaperecognition", intent = "com.motorola.aiservice.SHAPE_RECOGNITION", minSupportedVersion = "1.1.39"),

    /**
     * Represents the AI Zoom use-case.
     */
    AI_ZOOM(modelName = "aizoom", intent = "com.motorola.aiservice.AI_ZOOM", minSupportedVersion = "1.1.42"),

    /**
     * Represents the shadow removal use-case.
     */
    SHADOW_REMOVAL(modelName = "shadowremoval", intent = "com.motorola.aiservice.SHADOW_REMOVAL", minSupportedVersion = "1.1.43"),

    /**
     * Represents the App Recommendation use case
     */
    APP_RECOMMENDATION(modelName = "apprecommendation", intent = "com.motorola.aiservice.APP_RECOMMENDATION", minSupportedVersion = "1.1.84"),

    /**
     * Represents the Adaptive Brightness use case
     */
    ADAPTIVE_BRIGHTNESS(modelName = "adaptivebrightness", intent = "com.motorola.aiservice.ADAPTIVE_BRIGHTNESS", minSupportedVersion = "1.1.66"),

    /**
     * Represents the ML Face Detection use-case.
     */
    FACE_DETECTION(modelName = "mlfacedetection", "com.motorola.aiservice.FACE_DETECTION", minSupportedVersion = "1.1.49"),

    /**
     * Represents the Super Resolution use-case.
     */
    SUPER_RESOLUTION(modelName = "superresolution", "com.motorola.aiservice.SUPER_RESOLUTION", minSupportedVersion = "1.1.52"),

    /**
     * Represents the Cartoon GAN use-case.
     */
    CARTOON_GAN(modelName = "cartoongan", "com.motorola.aiservice.CARTOON_GAN", minSupportedVersion = "1.1.55"),

    /**
     * Represents the AI Sepia use-case.
     */
    AI_SEPIA(modelName = "aisepia", "com.motorola.aiservice.STYLE_TRANSFER_ALT", minSupportedVersion = "1.1.64"),

    /**
     * Represents the BW Regular use-case.
     */
    BW_REGULAR(modelName = "bwregular", "com.motorola.aiservice.STYLE_TRANSFER_ALT", minSupportedVersion = "1.1.64"),

    /**
     * Represents the BW Art use-case.
     */
    BW_ART(modelName = "bwart", "com.motorola.aiservice.STYLE_TRANSFER_ALT", minSupportedVersion = "1.1.64"),

    /**
     * Represents the blur use-case.
     */
    BLUR(modelName = "blur", "com.motorola.aiservice.BLUR", minSupportedVersion = "1.1.84"),

    /**
     * Represents the brightness use-case.
     */
    BRIGHTNESS(modelName = "brightness", "com.motorola.aiservice.BRIGHTNESS", minSupportedVersion = "1.1.84"),

    /**
     * Represents the wrinkle removal use-case.
     */
    WRINKLE_REMOVAL(modelName = "wrinkleremoval", "com.motorola.aiservice.WRINKLE_REMOVAL", minSupportedVersion = "1.1.86"),

    /**
     * Represents the phishing detection use-case.
     */
    PHISHING(modelName = "phishing", "com.motorola.aiservice.PHISHING", minSupportedVersion = "1.1.87"),

    /**
     * Represents the Content Filtering detection use-case.
     */
    CONTENT_FILTER(modelName = "contentfilter", "com.motorola.aiservice.CONTENT_FILTER", minSupportedVersion = "1.1.87"),

    /**
     * Background Segmentation use case
     */
    BACKGROUND_SEGMENTATION(modelName = "backgroundsegmentation", intent = "com.motorola.aiservice.SEGMENTATION", minSupportedVersion = "1.1.88"),

    /**
     * Sky Segmentation use case
     */
    SKY_SEGMENTATION(modelName = "skysegmentation", intent = "com.motorola.aiservice.SEGMENTATION", minSupportedVersion = "1.1.88"),

    /**
     * AI Cropping use case
     */
    AI_CROPPING(modelName = "aicropping", intent = "com.motorola.aiservice.AI_CROPPING", minSupportedVersion = "1.1.88"),

    /**
     * Air Gesture use case
     */
    AIR_GESTURES(modelName = "airgestures", intent = "com.motorola.aiservice.AIR_GESTURES", minSupportedVersion = "1.1.88"),
    /**
     * Entries are not kept in version order: this one needs 1.1.102 while later entries need
     * 1.1.89 or 1.1.98, so neither ordinal nor declaration order tells which use cases a given
     * service version supports. Versions are dotted numbers; compared as plain text, 1.1.102 would
     * sort before 1.1.89, so each part has to be compared as a number. The intent action is
     * written out rather than built from modelName, and here the two differ in more than case, so
     * both strings have to be kept exactly as given.
     */
    CONTENT_OBFUSCATION(modelName = "contentobfuscation", intent = "com.motorola.aiservice.CONTENT_OBFUSCATION_NEW", minSupportedVersion = "1.1.102"),

    /**
     * Object Extraction use case
     */
    OBJECT_EXTRACTION(modelName = "objectextraction", intent = "com.motorola.aiservice.OBJECT_EXTRACTION", minSupportedVersion = "1.1.89"),

    /**
     * Context Engine use case
     */
    CONTEXT_ENGINE(modelName = "context_engine", "com.motorola.aiservice.CONTEXT_ENGINE", minSupportedVersion = "1.1.98"),

    /**
     * Optimized Charging use case
     */
    OPTIMIZED_CHARGING(modelName = "optimizedcharging", "com.motorola.aiservice.OPTIMIZED_CHARGING", minSupportedVersion = "1.1.98"),

    /**
     * People Nature Classifier use-case.
     */
    PEOPLE_NATURE_CLASSIFIER(modelName = "peoplenatureclassifier", intent = "com.motorola.aiservice.PEOPLE_NATURE_CLASSIFIER", minSupportedVersion = "1.1.93"),

    /**
     * Represents the Image Quality Feature
     */
    IMAGE_QUALITY(modelName = "imagequality", intent = "com.motorola.aiservice.IMAGE_QUALITY", minSupportedVersion = "1.1.93"),

    /**
     * Image Caption use case
     */
    IMAGE_CAPTION(modelName = "imagecaption", intent = "com.motorola.aiservice.IMAGE_CAPTION", minSupportedVersion = "1.1.96"),

    /**
     * Eyeglass Detection use case
     */
    EYEGLASS_DETECTION(modelName = "eyeglassdetection", intent = "com.motorola.aiservice.EYEGLASS_DETECTION", minSupportedVersion = "1.1.101"),

    /**
     * App Usage use case
     */
    APP_USAGE(modelName = "appusage", intent = "com.motorola.aiservice.APP_USAGE", "1.1.100"),

    /**
     * Adaptive Icons use case
     */
    ADAPTIVE_ICONS(modelName = "adaptiveicons", intent = "com.motorola.aiservice.ADAPTIVE_ICONS", minSupportedVersion = "1.1.107"),

    /**
     * Realtime Transcription use case
     */
    LIVE_TRANSCRIPTION(modelName = "asr", intent = "com.motorola.aiservice.LIVE_TRANSCRIPTION", minSupportedVersion = "1.1.129"),
    /**
     * Neither modelName nor intent is unique across constants: HAR and HAR_TRANSITION share the
     * model name "har", BACKGROUND_SEGMENTATION and SKY_SEGMENTATION share one intent action, and
     * AI_SEPIA, BW_REGULAR and BW_ART share another. A lookup by either field can therefore match
     * more than one constant, and only the constant itself identifies a use case. modelName is
     * public, while intent and minSupportedVersion are internal to the module, so changing one of
     * those stays inside the SDK but changing modelName is visible to callers. Arguments mix named
     * and positional forms; positional ones still bind in order to modelName, intent,
     * minSupportedVersion, so a new entry has to keep that order.
     */
    MALWARE_DETECTION(modelName = "malwaredetection", intent = "com.motorola.aiservice.MALWARE_DETECTION", minSupportedVersion = "1.1.110"),

    /**
     * Key Extraction use case
     */
    KEY_EXTRACTION(modelName = "keyextraction", intent = "com.motorola.aiservice.KEY_EXTRACTION", minSupportedVersion = "1.1.111"),

    /**
     * Text summarization use case (of the library's early versions)
     */
    TEXT_SUMMARIZATION(modelName = "textsummarization", intent = "com.motorola.aiservice.TEXT_SUMMARIZATION", minSupportedVersion = "1.1.30"),

    /**
     * Whisper use case
     */
    WHISPER(modelName = "whisper", intent = "com.motorola.aiservice.WHISPER", minSupportedVersion = "1.1.129"),

    /**
     * Fashion style transfer use case
     */
    FASHION_STYLE_TRANSFER(modelName = "fashionstyletransfer", intent = "com.motorola.aiservice.FASHION_STYLE_TRANSFER", minSupportedVersion = "1.1.126"),

    /**
     * Language identifier use case
     */
    LANGUAGE_IDENTIFIER(modelName = "languageidentifier", intent = "com.motorola.aiservice.LANGUAGE_IDENTIFIER", minSupportedVersion = "1.1.128"),

    /**
     * Human Activity Recognition use case
     */
    HAR(modelName = "har", intent = "com.motorola.aiservice.HAR", minSupportedVersion = "1.1.130"),

    /**
     * Human Activity Recognition Transition use case
     */
    HAR_TRANSITION(modelName = "har", intent = "com.motorola.aiservice.HAR_TRANSITION", minSupportedVersion = "1.1.130"),

    /**
     * Object Detection use case
     */
    OBJECT_DETECTION(modelName = "objectdetection", intent = "com.motorola.aiservice.OBJECT_DETECTION", minSupportedVersion = "1.1.134"),

    /**
     * Magic Touch use case
     */
    MAGIC_TOUCH (modelName = "magictouch", intent = "com.motorola.aiservice.MAGIC_TOUCH", minSupportedVersion = "1.1.134"),

    /**
     * Fake Voice Detection use case
     */
    FAKE_VOICE_DETECTION(modelName = "fakevoicedetection", intent = "com.motorola.aiservice.FAKE_VOICE_DETECTION", minSupportedVersion = "1.1.145"),

    /**
     * Icon Generator use case
     */
    ICON_GENERATOR(modelName = "icongenerator", intent = "com.motorola.aiservice.ICON_GENERATOR", minSupportedVersion = "1.1.148"),

    /**
     * MediaPipe Segmenter use case
     */
    MEDIA_PIPE_SEGMENTER(modelName = "mediapipesegmenter", intent = "com.motorola.aiservice.MEDIA_PIPE_SEGMENTER", minSupportedVersion = "1.1.150"),

    /**
     * Sketch use case
     */
    SKETCH(modelName = "sketch", intent = "com.motorola.aiservice.SKETCH", minSupportedVersion = "1.1.150");
}
