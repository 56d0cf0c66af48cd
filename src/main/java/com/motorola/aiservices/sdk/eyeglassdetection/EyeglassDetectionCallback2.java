/*
 * Packs thirty callbacks into one class in the same way as ActionConsumer. The index given at
 * construction picks which static model handler accept(Object) calls, and the target and accepted
 * value are passed to it unchanged. For example, new EyeglassDetectionCallback2(11, cb).accept(x)
 * calls HarTransition.relayRegisterResult(cb, x). Index 0 is EyeglassDetectionModel's error
 * handler, the partner of the state handler that ActionConsumer reaches through its default case.
 * The other indices are mostly adjacent pairs per model.
 */
package com.motorola.aiservices.sdk.eyeglassdetection;

import com.motorola.aiservices.sdk.facedetection.FaceDetectionModel;
import com.motorola.aiservices.sdk.fakevoicedetection.FakeVoiceDetectionModel;
import com.motorola.aiservices.sdk.fashionstyletransfer.FashionStyleTransferModel;
import com.motorola.aiservices.sdk.handwritingmath.HandwritingMathModel;
import com.motorola.aiservices.sdk.har.HARModel;
import com.motorola.aiservices.sdk.har.HarTransition;
import com.motorola.aiservices.sdk.icongenerator.IconGeneratorModel;
import com.motorola.aiservices.sdk.imagecaption.ImageCaptionModel;
import com.motorola.aiservices.sdk.imagequality.ImageQualityModel;
import com.motorola.aiservices.sdk.keyextraction.KeyExtractionModel;
import com.motorola.aiservices.sdk.languageidentifier.LanguageIdentifierModel;
import com.motorola.aiservices.sdk.livetranscription.LiveTranscriptionModel;
import com.motorola.aiservices.sdk.magictouch.MagicTouchModel;
import com.motorola.aiservices.sdk.malwaredetection.MalwareDetectionModel;
import com.motorola.aiservices.sdk.mediapipesegmenter.MediaPipeSegmenterModel;

import z8.k;

public final class EyeglassDetectionCallback2 implements b8.a_2 {
    /**
     * Fixed at construction and final, so each instance always reaches the same handler.
     */
    public final int index;
    /**
     * Handed as the first argument to the selected handler; accept never reads it itself.
     */
    public final k target;

    public EyeglassDetectionCallback2(int i, k callback) {
        this.index = i;
        this.target = callback;
    }

    @Override
    public final void accept(Object obj) {
        // Every case returns right after its one call, so cases never run into one another.
        switch (this.index) {
            case 0:
                // This is the only EyeglassDetectionModel entry here; a caller that wants that
                // model's state handler needs ActionConsumer with an index outside 0 to 28
                // instead.
                EyeglassDetectionModel.acceptBindError(this.target, obj);
                return;
            case 1:
                FaceDetectionModel.forwardBindResult(this.target, obj);
                return;
            case 2:
                FaceDetectionModel.forwardBindError(this.target, obj);
                return;
            case 3:
                // For FakeVoiceDetectionModel, the error handler comes first at 3 and the state
                // handler at 4, the reverse of FaceDetectionModel's result-then-error order at 1
                // and 2.
                FakeVoiceDetectionModel.notifyBindError(this.target, obj);
                return;
            case 4:
                FakeVoiceDetectionModel.notifyBindStateChanged(this.target, obj);
                return;
            case 5:
                FashionStyleTransferModel.invokeBindResult(this.target, obj);
                return;
            case 6:
                FashionStyleTransferModel.invokeBindError(this.target, obj);
                return;
            case 7:
                HandwritingMathModel.acceptConnectState(this.target, obj);
                return;
            case 8:
                HandwritingMathModel.acceptConnectError(this.target, obj);
                return;
            case 9:
                // HARModel and HarTransition are separate classes that share indices 9 to 12: 9
                // and 10 go to HARModel's bind handlers, and 11 and 12 go to HarTransition's
                // register handlers.
                HARModel.relayBindEvent(this.target, obj);
                return;
            case 10:
                HARModel.relayBindResult(this.target, obj);
                return;
            case 11:
                HarTransition.relayRegisterResult(this.target, obj);
                return;
            case 12:
                HarTransition.relayRegisterEvent(this.target, obj);
                return;
            case 13:
                IconGeneratorModel.acceptItem(this.target, obj);
                return;
            case 14:
                IconGeneratorModel.acceptValue(this.target, obj);
                return;
            case 15:
                ImageCaptionModel.dispatchBindResult(this.target, obj);
                return;
            case 16:
                ImageCaptionModel.dispatchBindState(this.target, obj);
                return;
            case 17:
                ImageQualityModel.acceptState(this.target, obj);
                return;
            case 18:
                ImageQualityModel.acceptError(this.target, obj);
                return;
            case 19:
                KeyExtractionModel.acceptStateUpdate(this.target, obj);
                return;
            case 20:
                KeyExtractionModel.acceptStateError(this.target, obj);
                return;
            case 21:
                LanguageIdentifierModel.invokeStateCallback(this.target, obj);
                return;
            case 22:
                LanguageIdentifierModel.invokeResultCallback(this.target, obj);
                return;
            case 23:
                // The Alt variant sits at the lower index 23, and the plain applyConsumer at 24.
                LiveTranscriptionModel.applyConsumerAlt(this.target, obj);
                return;
            case 24:
                LiveTranscriptionModel.applyConsumer(this.target, obj);
                return;
            case 25:
                MagicTouchModel.invokeOnBindResult(this.target, obj);
                return;
            case 26:
                MagicTouchModel.invokeOnBindError(this.target, obj);
                return;
            case 27:
                MalwareDetectionModel.invokeBindCallback(this.target, obj);
                return;
            case 28:
                MalwareDetectionModel.invokeBindErrorCallback(this.target, obj);
                return;
            // Index 29 and any unlisted value, negative or above 29, end here, so the switch has a
            // handler for every int.
            default:
                MediaPipeSegmenterModel.invokeBindResultCallback(this.target, obj);
                return;
        }
    }
}
