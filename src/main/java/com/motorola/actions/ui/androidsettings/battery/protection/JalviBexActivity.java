package com.motorola.actions.ui.androidsettings.battery.protection;

import composeview.ContextProvider;

import app.taptap.ActionHandler;
import app.taptap.CardPriorityManager;

import app.ui.loading.ScreenContentLambda;

import app.welnolio.JalviBexComposable;

import runtime.ComposeCompanion;
import runtime.ComposeContext;
import runtime.ComposeEmpty;
import runtime.ComposeScope;

import viewmodel.BatteryProtectionModel;
import viewmodel.ContextLambda;
import viewmodel.ProvidedValue;

import state.ComposeGlobalState;

import holders.ComposeHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import compat.ActivityContext;

import java.util.Arrays;

import components.TapTapComponentHolder;

import functions.ValueFactory;
import functions.ValueCallback;

import app.progress.ComposeActivityHelper;

import composable.ComposableLambda;

import app.display.ActivityExtensionsKt;

public final class JalviBexActivity extends ActivityContext {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Bit 0 of i is the recompose flag. When it is clear and the composer allows skipping, the
     * whole body is skipped.
     */
    public final void Content(int i, ComposeContext composeContext) {
        // Must pair with endRestartGroup below, and the key must stay constant.
        composeContext.startRestartGroup(1336295615);
        if ((i & 1) == 0 && composeContext.canSkip()) {
            composeContext.skipToGroupEnd();
        } else {
            ProvidedValue[] providedValueArr = new ProvidedValue[0];
            final Context context = (Context) composeContext.consume(AndroidCompositionLocals_androidKt.b);
            // An empty key array: no extra keys are passed for the model lookup.
            Object[] ongoingIds = Arrays.copyOf(providedValueArr, providedValueArr.length);
            final ComposeGlobalState componentHolder = ComposeGlobalState.instance;
            ContextProvider contextProvider = new ContextProvider(26, context);
            TapTapComponentHolder defaultHolder = ComposeHolder.defaultHolder;
            TapTapComponentHolder componentHolder2 = new TapTapComponentHolder(componentHolder, 17, contextProvider);
            // The factory is rebuilt only when the context changes or nothing is remembered yet.
            boolean changed = composeContext.changed(context);
            Object value = composeContext.rememberedValue();
            ComposeEmpty empty = ComposeCompanion.empty;
            if (changed || value == empty) {
                value = new ContextLambda(2, context);
                composeContext.updateRememberedValue(value);
            }
            // Called with the remembered factory, the holder built above and the empty key array.
            final BatteryProtectionModel model = (BatteryProtectionModel) android.support.v4.media.session.a_2.s(ongoingIds, componentHolder2, (ValueFactory) value, composeContext, 0, 4);
            // The group must be closed by endGroup before render; unbalanced groups corrupt the
            // composition.
            composeContext.startReplaceableGroup(102309696);
            boolean changed2 = composeContext.changed(model);
            Object value2 = composeContext.rememberedValue();
            // The callback is rebuilt only when the model instance changes.
            if (changed2 || value2 == empty) {
                value2 = new ActionHandler(2, model);
                composeContext.updateRememberedValue(value2);
            }
            ValueCallback callback = (ValueCallback) value2;
            composeContext.endGroup(false);
            // Only the model and the callback are supplied; every other slot is null.
            CardPriorityManager.render(model, null, null, null, null, null, null, null, null, callback, composeContext, 0, 0);
        }
        ComposeScope endRestartGroup = composeContext.endRestartGroup();
        // Null when nothing in the body needs restarting; otherwise the scope reruns Content with
        // the same flags.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope = new ScreenContentLambda(i, 3, this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityExtensionsKt.applyThemeAndUiVisibility(this);
        JalviBexComposable content = new JalviBexComposable(this, 1);
        ComposeActivityHelper.setComposeContent(this, new ComposableLambda(-474127959, content, true));
    }
}
