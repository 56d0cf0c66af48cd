/*
 * Routes a value delivered through the ValueConsumer interface to one of thirty static handlers on
 * the SDK model classes, chosen by an integer fixed when the instance is built. Each instance
 * pairs that integer with a ValueCallback. accept hands both the callback and the incoming value,
 * unchanged, to the chosen handler, so one class can stand in for many distinct consumers.
 * Selectors 0 through 28 each map to one named handler, and every other value, negative ones
 * included, falls to the SuperResolutionModel bind-state handler.
 */
package com.motorola.aiservices.sdk.mediapipesegmenter;

import com.motorola.aiservices.sdk.objectdetection.ObjectDetectionModel;
import com.motorola.aiservices.sdk.objectextraction.ObjectExtractionModel;
import com.motorola.aiservices.sdk.offlineaudiotranscribe.OfflineAudioTranscribeModel;
import com.motorola.aiservices.sdk.optimizedcharging.OptimizedChargingModel;
import com.motorola.aiservices.sdk.peoplenatureclassifier.PeopleNatureClassifierModel;
import com.motorola.aiservices.sdk.phishing.PhishingModel;
import com.motorola.aiservices.sdk.phishing.PhishingSyncModel;
import com.motorola.aiservices.sdk.scene.SceneDetectionModel;
import com.motorola.aiservices.sdk.segmentation.SegmentationModel;
import com.motorola.aiservices.sdk.shadowremoval.ShadowRemovalModel;
import com.motorola.aiservices.sdk.shaperecognition.ShapeRecognitionModel;
import com.motorola.aiservices.sdk.sketch.SketchModel;
import com.motorola.aiservices.sdk.styletransfer.StyleTransferModel;
import com.motorola.aiservices.sdk.styletransferalt.StyleTransferAltModel;
import com.motorola.aiservices.sdk.superresolution.SuperResolutionModel;

import app.callback.ValueConsumer;
import callback.ValueCallback;

public final class SdkModelDispatcher implements ValueConsumer {
    /**
     * Set once in the constructor and final, so every call to accept on an instance reaches the
     * same handler. The two handlers of one model take adjacent numbers, such as 7 and 8 for
     * OptimizedChargingModel's state and error handlers.
     */
    public final int selector;
    /**
     * Passed through untouched as the first argument of whichever handler runs; this class never
     * calls it itself.
     */
    public final ValueCallback callback;

    /**
     * Neither argument is checked, so a null callback reaches the handler as it is.
     */
    public SdkModelDispatcher(int selector, ValueCallback callback) {
        this.selector = selector;
        this.callback = callback;
    }

    // Forwards the value to the model handler picked by selector.
    @Override // app.callback.ValueConsumer
    public final void accept(Object p1) {
        int i = this.selector;
        // Order within a pair is not uniform: for ObjectDetectionModel the "Second" handler has
        // the lower number (1) and the "First" the higher (2). A selector's meaning must therefore
        // be read from this table, not inferred from the pattern.
        switch (i) {
            case 0:
                MediaPipeSegmenterModel.invokeBindCallbackTwo(this.callback, p1);
                return;
            case 1:
                ObjectDetectionModel.invokeBindStateSecond(this.callback, p1);
                return;
            case 2:
                ObjectDetectionModel.invokeBindStateFirst(this.callback, p1);
                return;
            case 3:
                ObjectExtractionModel.dispatchBindState(this.callback, p1);
                return;
            case 4:
                ObjectExtractionModel.dispatchBindError(this.callback, p1);
                return;
            case 5:
                OfflineAudioTranscribeModel.invokeSecondBindListener(this.callback, p1);
                return;
            case 6:
                OfflineAudioTranscribeModel.invokeFirstBindListener(this.callback, p1);
                return;
            case 7:
                OptimizedChargingModel.invokeBindState(this.callback, p1);
                return;
            case 8:
                OptimizedChargingModel.invokeBindError(this.callback, p1);
                return;
            case 9:
                PeopleNatureClassifierModel.invokeSecond(this.callback, p1);
                return;
            case 10:
                PeopleNatureClassifierModel.invokeFirst(this.callback, p1);
                return;
            case 11:
                PhishingModel.invokeOnError(this.callback, p1);
                return;
            case 12:
                PhishingModel.invokeOnNext(this.callback, p1);
                return;
            case 13:
                PhishingSyncModel.invokeResultHandler(this.callback, p1);
                return;
            case 14:
                PhishingSyncModel.invokeErrorHandler(this.callback, p1);
                return;
            case 15:
                SceneDetectionModel.invokeStateCallback(this.callback, p1);
                return;
            case 16:
                SceneDetectionModel.invokeErrorCallback(this.callback, p1);
                return;
            case 17:
                SegmentationModel.invokeWithValue(this.callback, p1);
                return;
            case 18:
                SegmentationModel.invokeWithArg(this.callback, p1);
                return;
            case 19:
                ShadowRemovalModel.invokeOnUnbind(this.callback, p1);
                return;
            case 20:
                ShadowRemovalModel.invokeOnBind(this.callback, p1);
                return;
            case 21:
                ShapeRecognitionModel.invokeErrorFunction(this.callback, p1);
                return;
            case 22:
                ShapeRecognitionModel.invokeStateFunction(this.callback, p1);
                return;
            case 23:
                SketchModel.invokeBindStateListener(this.callback, p1);
                return;
            case 24:
                SketchModel.invokeBindStateObserver(this.callback, p1);
                return;
            case 25:
                StyleTransferModel.invokeOnBindResult(this.callback, p1);
                return;
            case 26:
                StyleTransferModel.invokeOnBindError(this.callback, p1);
                return;
            case 27:
                StyleTransferAltModel.invokeBindCallbackAlt(this.callback, p1);
                return;
            case 28:
                StyleTransferAltModel.invokeBindCallback(this.callback, p1);
                return;
            // Any selector outside 0 to 28 lands here, for example 29 or -1. An out-of-range
            // number never throws; it reaches this handler.
            default:
                SuperResolutionModel.dispatchBindState(this.callback, p1);
                return;
        }
    }
}
