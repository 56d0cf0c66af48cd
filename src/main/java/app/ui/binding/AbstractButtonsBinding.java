package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

/**
 * The version-4 tap-tap found dialog (fragment_tap_tap_found_dialog): a back button, the perform
 * and disable buttons and the included shortcut row with the action's name.
 */
public abstract class AbstractButtonsBinding extends ViewDataBinding {
    public final ImageButton backButton;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final LayoutTextBaseBinding contentLayout;

    public AbstractButtonsBinding(Object bindingComponent, View root, ImageButton backButton, Button primaryButton,
            Button secondaryButton, LayoutTextBaseBinding contentLayout) {
        super(bindingComponent, root, 1);
        this.backButton = backButton;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.contentLayout = contentLayout;
    }
}
