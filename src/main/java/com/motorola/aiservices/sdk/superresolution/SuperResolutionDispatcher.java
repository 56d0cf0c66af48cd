/*
 * Routes a value to one of five static handlers on the SuperResolutionModel, TextRecognitionModel
 * and WrinkleRemovalModel classes. accept passes the stored ValueCallback and the incoming value
 * to the handler picked by the integer fixed at construction.
 */
package com.motorola.aiservices.sdk.superresolution;

import com.motorola.aiservices.sdk.textrecognition.TextRecognitionModel;
import com.motorola.aiservices.sdk.wrinkleremoval.WrinkleRemovalModel;

import app.callback.ValueConsumer;
import callback.ValueCallback;

public final class SuperResolutionDispatcher implements ValueConsumer {
    public final int selector;
    public final ValueCallback callback;

    public SuperResolutionDispatcher(int selector, ValueCallback callback) {
        this.selector = selector;
        this.callback = callback;
    }

    // Forwards the value to the model handler picked by selector.
    @Override // app.callback.ValueConsumer
    public final void accept(Object p1) {
        int i = this.selector;
        switch (i) {
            case 0:
                SuperResolutionModel.dispatchBindError(this.callback, p1);
                return;
            case 1:
                TextRecognitionModel.forwardBindError(this.callback, p1);
                return;
            case 2:
                TextRecognitionModel.forwardBindState(this.callback, p1);
                return;
            case 3:
                WrinkleRemovalModel.notifyBindError(this.callback, p1);
                return;
            // Every selector other than 0 to 3, negatives included, reaches
            // WrinkleRemovalModel.notifyBindState; for example, 4 and 99 both end here.
            default:
                WrinkleRemovalModel.notifyBindState(this.callback, p1);
                return;
        }
    }
}
