/*
 * Packs thirty separate callbacks into one class. Each instance carries an index fixed at
 * construction and a target, and accept(Object) uses the index to pick one static handler on a
 * model class, which it calls with the target and the accepted value. For example, new
 * ActionConsumer(14, cb).accept(x) calls BlurModel.invokeBindCallback(cb, x). Most models here get
 * two adjacent indices, one for a bind-state handler and one for a bind-error handler.
 * EyeglassDetectionCallback2 holds, at its index 0, the error handler that matches this class's
 * default.
 */
package com.motorola.aiservices.sdk.adaptivebrightness;

import com.motorola.aiservices.sdk.adaptiveicons.AdaptiveIconsModel;
import com.motorola.aiservices.sdk.aicropping.AiCroppingModel;
import com.motorola.aiservices.sdk.airgestures.AirGesturesModel;
import com.motorola.aiservices.sdk.aizoom.AiZoomModel;
import com.motorola.aiservices.sdk.apprecommendation.AppRecommendationModel;
import com.motorola.aiservices.sdk.appusage.AppUsageModel;
import com.motorola.aiservices.sdk.blur.BlurModel;
import com.motorola.aiservices.sdk.brightness.BrightnessModel;
import com.motorola.aiservices.sdk.cartoongan.CartoonGanModel;
import com.motorola.aiservices.sdk.contentfilter.ContentFilterModel;
import com.motorola.aiservices.sdk.contentobfuscation.ContentObfuscationModel;
import com.motorola.aiservices.sdk.contextengine.api.ContextEngine;
import com.motorola.aiservices.sdk.download.AiDownloadProvider;
import com.motorola.aiservices.sdk.drawing.DrawingModel;
import com.motorola.aiservices.sdk.eyeglassdetection.EyeglassDetectionModel;

import z8.k;

public final class ActionConsumer implements b8.a_2 {
    /**
     * Chooses the handler in accept; it is final, so one instance always calls the same handler.
     */
    public final int index;
    /**
     * Passed unchanged as the first argument to whichever handler the index selects.
     */
    public final k target;

    public ActionConsumer(int i, k callback) {
        this.index = i;
        this.target = callback;
    }

    @Override
    public final void accept(Object obj) {
        // Each case calls exactly one handler and returns, so no case falls through to the next.
        switch (this.index) {
            case 0:
                // The order within a pair is not uniform: here 0 is the error handler and 1 the
                // state handler, while at 4 and 5 state comes first, so check the case before
                // reusing an index.
                AdaptiveBrightnessModel.dispatchBindError(this.target, obj);
                return;
            case 1:
                AdaptiveBrightnessModel.dispatchBindState(this.target, obj);
                return;
            case 2:
                AdaptiveIconsModel.forwardToFunction(this.target, obj);
                return;
            case 3:
                AdaptiveIconsModel.forwardToConsumer(this.target, obj);
                return;
            case 4:
                AiCroppingModel.invokeBindStateCallback(this.target, obj);
                return;
            case 5:
                AiCroppingModel.invokeBindErrorCallback(this.target, obj);
                return;
            case 6:
                AirGesturesModel.invokeOnBindResult(this.target, obj);
                return;
            case 7:
                AirGesturesModel.invokeOnBindError(this.target, obj);
                return;
            case 8:
                AiZoomModel.notifyBindStateSubscriber(this.target, obj);
                return;
            case 9:
                AiZoomModel.notifyBindErrorSubscriber(this.target, obj);
                return;
            case 10:
                AppRecommendationModel.invokeBindStateAction(this.target, obj);
                return;
            case 11:
                AppRecommendationModel.invokeBindErrorAction(this.target, obj);
                return;
            case 12:
                AppUsageModel.dispatchBindState(this.target, obj);
                return;
            case 13:
                AppUsageModel.dispatchBindError(this.target, obj);
                return;
            case 14:
                BlurModel.invokeBindCallback(this.target, obj);
                return;
            case 15:
                BlurModel.invokeBindErrorCallback(this.target, obj);
                return;
            case 16:
                BrightnessModel.dispatchBindResult(this.target, obj);
                return;
            case 17:
                BrightnessModel.dispatchBindError(this.target, obj);
                return;
            case 18:
                CartoonGanModel.invokeStateCallback(this.target, obj);
                return;
            case 19:
                CartoonGanModel.invokeErrorCallback(this.target, obj);
                return;
            case 20:
                ContentFilterModel.acceptBindState(this.target, obj);
                return;
            case 21:
                ContentFilterModel.acceptBindError(this.target, obj);
                return;
            case 22:
                ContentObfuscationModel.invokeStateHandler(this.target, obj);
                return;
            case 23:
                ContentObfuscationModel.invokeExceptionHandler(this.target, obj);
                return;
            case 24:
                ContextEngine.dispatchBindState(this.target, obj);
                return;
            case 25:
                ContextEngine.dispatchBindError(this.target, obj);
                return;
            case 26:
                // AiDownloadProvider has only this one index, unlike the paired models around it.
                AiDownloadProvider.invokeDownloadCallback(this.target, obj);
                return;
            case 27:
                DrawingModel.invokeBindErrorLambda(this.target, obj);
                return;
            case 28:
                DrawingModel.invokeBindStateLambda(this.target, obj);
                return;
            // Index 29 and every value not listed, negative or above 29, reach this handler, so
            // the switch leaves no int without a handler.
            default:
                EyeglassDetectionModel.acceptBindState(this.target, obj);
                return;
        }
    }
}
