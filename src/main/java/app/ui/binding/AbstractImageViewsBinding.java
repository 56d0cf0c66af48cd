/*
 * Holds six views of a data-binding layout as public final fields that a concrete subclass fills
 * once through the protected constructor. This class adds no behaviour of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the quick screenshot tutorial screen (fragment_quick_screen_shot): the close button,
 * two texts and three images.
 */
public abstract class AbstractImageViewsBinding extends ViewDataBinding {
    public final ImageButton container;
    public final TextView subtitle;
    public final ImageView icon;
    public final ImageView preview;
    public final ImageView close;
    public final TextView title;

    /**
     * localFieldCount goes unchanged to ViewDataBinding, which sizes its table of observed local
     * fields from it. The views are stored as passed, with no null checks.
     */
    protected AbstractImageViewsBinding(Object bindingComponent, View root, int localFieldCount, ImageButton container, TextView subtitle, ImageView icon, ImageView preview, ImageView close, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.subtitle = subtitle;
        this.icon = icon;
        this.preview = preview;
        this.close = close;
        this.title = title;
    }
}
