/*
 * Sets a Compose content lambda as an activity's content view, reusing the ComposeView that is
 * already the first child of the content root when there is one. When a new ComposeView is
 * created, the decor view first gets the activity as its lifecycle, view-model-store and
 * saved-state owner wherever none is set. ComposeView needs these owners to host a composition.
 */
package app.progress;

import androidx.compose.ui.platform.ComposeView;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

public abstract class ComposeActivityHelper {
    /**
     * -2 is WRAP_CONTENT, applied to both width and height.
     */
    public static final ViewGroup.LayoutParams WRAP_CONTENT_PARAMS = new ViewGroup.LayoutParams(-2, -2);

    public static void setComposeContent(ComponentActivity activity, kotlin.jvm.functions.Function2 content) {
        ViewGroup contentRoot = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Only the first child is checked, so a ComposeView elsewhere in the root is not reused.
        View childAt = contentRoot.getChildAt(0);

        ComposeView composeView = null;
        if (childAt instanceof ComposeView) {
            composeView = (ComposeView) childAt;
        }

        if (composeView != null) {
            // Reusing the view replaces its content in place, so setContentView is not called
            // again.
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
        } else {
            composeView = new ComposeView(activity);
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
            View decorView = activity.getWindow().getDecorView();
            // Owners are set before setContentView, so they exist when the ComposeView attaches;
            // any owner already present is kept.
            if (ViewTreeLifecycleOwner.get(decorView) == null) {
                ViewTreeLifecycleOwner.set(decorView, activity);
            }

            if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
                ViewTreeViewModelStoreOwner.set(decorView, activity);
            }

            if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
                ViewTreeSavedStateRegistryOwner.set(decorView, activity);
            }

            activity.setContentView(composeView, WRAP_CONTENT_PARAMS);
        }
    }
}
