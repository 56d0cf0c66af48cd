/*
 * Base data-binding holder for an information screen: an included button bar binding, a clickable
 * frame, a layout and a text view. It also holds the view model that InfoBinding reads each time
 * it binds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.valbevex.ValbeVexViewModel;

public abstract class AbstractInfoBinding extends ViewDataBinding {
    public final ConstraintLayout constraintLayout;

    /**
     * Callers assign this directly, because InfoBinding.setVariable accepts nothing;
     * executeBindings reads it afresh on every pass.
     */
    public ValbeVexViewModel mViewModel;
    public final ScrollButtonsStandaloneBinding buttonBar;
    public final FrameLayout frameLayout;
    public final TextView textView;

    public AbstractInfoBinding(Object obj, View view, ScrollButtonsStandaloneBinding scrollButtonsStandaloneBinding, FrameLayout frameLayout, ConstraintLayout constraintLayout, TextView textView) {
        // Two observed local fields: id 0 is the button bar and id 1 is the view model's text
        // LiveData, matching the two cases InfoBinding.onFieldChange handles.
        super(obj, view, 2);
        this.buttonBar = scrollButtonsStandaloneBinding;
        this.frameLayout = frameLayout;
        this.constraintLayout = constraintLayout;
        this.textView = textView;
    }
}
