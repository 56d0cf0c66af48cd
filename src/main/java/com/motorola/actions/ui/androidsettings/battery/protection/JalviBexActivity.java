/*
 * Compose host activity whose screen is a navigation host. onCreate applies the theme and UI
 * visibility, then sets compose content from a JalviBexComposable built with this activity.
 * content emits JalviBexNavHost inside a restartable group, so Compose can skip it or rerun it on
 * its own.
 */
package com.motorola.actions.ui.androidsettings.battery.protection;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.display.ActivityExtensionsKt;
import app.progress.ComposeActivityHelper;
import app.ui.loading.ScreenContentLambda;
import app.welnolio.JalviBexComposable;
import app.welnolio.JalviBexNavigationKt;

public final class JalviBexActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * i carries the caller's change flags; bit 0 decides whether the body may be skipped.
     */
    public final void content(int i, Composer composeContext) {
        composeContext = composeContext.startRestartGroup(1336295615);
        // For example, i = 0 while the composer is skipping jumps past the nav host, whereas i = 1
        // always emits it.
        if ((i & 1) == 0 && composeContext.getSkipping()) {
            composeContext.skipToGroupEnd();
        } else {
            // A remembered NavHostController with the START and SCHEDULE destinations.
            JalviBexNavigationKt.JalviBexNavHost(composeContext, 0);
        }
        // Runs on both branches, so the group opened by startRestartGroup is always closed.
        ScopeUpdateScope endRestartGroup = composeContext.endRestartGroup();
        // Null when nothing in the body needs restarting; otherwise the scope reruns content with
        // the same flags.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScreenContentLambda(i, 3, this));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityExtensionsKt.applyThemeAndUiVisibility(this);
        JalviBexComposable content = new JalviBexComposable(this, 1);
        // Wrapping the content in a tracked composable lambda lets Compose recompose it in place
        // rather than rebuilding the whole content.
        ComposeActivityHelper.setComposeContent(this, (ComposableLambdaImpl) ComposableLambdaKt.composableLambdaInstance(-474127959, true, content));
    }
}
