package app.progress;

import A0.p0_2;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.b0_2;

import app.battery2.d_2;

public abstract class ComposeActivityHelper {
    /**
     * -2 is WRAP_CONTENT for both width and height.
     */
    public static final ViewGroup.LayoutParams WRAP_CONTENT_PARAMS = new ViewGroup.LayoutParams(-2, -2);

    /**
     * Reuses the compose view at child 0 of the content root if one exists. Otherwise it creates
     * one and installs it as the content view.
     */
    public static void setComposeContent(ComponentActivity activity, W.a_2 content) {
        ViewGroup contentRoot = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        View childAt = contentRoot.getChildAt(0);

        p0_2 composeView = null;
        if (childAt instanceof p0_2) {
            composeView = (p0_2) childAt;
        }

        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
        } else {
            composeView = new p0_2(activity);
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
            View decorView = activity.getWindow().getDecorView();
            // Each of the three owner setters runs only when its getter yields null, so values
            // already on the decor view are kept. All three are set before setContentView attaches
            // the view.
            if (b0_2.g(decorView) == null) {
                b0_2.n(decorView, activity);
            }

            if (b0_2.h(decorView) == null) {
                b0_2.o(decorView, activity);
            }

            if (d_2.t(decorView) == null) {
                d_2.J(decorView, activity);
            }

            activity.setContentView(composeView, WRAP_CONTENT_PARAMS);
        }
    }
}
