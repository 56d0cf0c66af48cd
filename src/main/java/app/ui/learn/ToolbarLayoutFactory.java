/*
 * Supplies one of two objects for a LearnMoreActivity, chosen by the kind fixed at construction.
 * Kind 0 gives a logger built from the activity's log tag. Any other kind inflates a layout and
 * binds its toolbar views into a ToolbarBinding. Each invoke builds a new object and nothing is
 * cached, so a caller that needs one instance must keep the result.
 */
package app.ui.learn;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.device.Logger2;
import app.ui.binding.ToolbarBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import kotlin.jvm.functions.Function0;

public final class ToolbarLayoutFactory implements Function0 {
  /**
   * Selects the branch in invoke; only 0 is special, and every other value takes the inflate path.
   */
  public final int kind;
  public final LearnMoreActivity activity;

  public ToolbarLayoutFactory(final LearnMoreActivity activity, final int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return new Logger2(activity.getLogTag(), "");
      default:
        {
          // Inflated with no parent and without attaching, so the detached root is returned and
          // later cast to CoordinatorLayout as the binding root.
          View view = activity.getLayoutInflater().inflate(2131558428, null, false);
          // Tracks the id of the first missing view for the error message
          int id = 2131361895;
          // Each lookup sets id before searching, so when a view is absent the nested checks stop
          // and id still names the view that failed.
          AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, 2131361895);
          if (appBarLayout != null) {
            id = 2131362217;
            // The frame and scroll views are only checked for presence; the binding keeps just the
            // app bar, collapsing layout and toolbar.
            if ((FrameLayout) ViewBindings.findChildViewById(view, 2131362217) != null) {
              id = 2131362325;
              if ((NestedScrollView) ViewBindings.findChildViewById(view, 2131362325) != null) {
                id = 2131362467;
                CollapsingToolbarLayout collapsingToolbarLayout =
                    (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, 2131362467);
                if (collapsingToolbarLayout != null) {
                  id = 2131362581;
                  Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131362581);
                  if (toolbar != null) {
                    return new ToolbarBinding((CoordinatorLayout) view, appBarLayout, collapsingToolbarLayout, toolbar);
                  }
                }
              }
            }
          }
          // Reached only when some lookup returned null; getResourceName turns the recorded id
          // into its resource name for the exception message.
          String resourceName = view.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
  }
}
