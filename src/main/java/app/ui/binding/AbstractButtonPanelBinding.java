/*
 * Base data-binding holder for a panel made of a custom button, an image button, an icon and title
 * and subtitle texts. ButtonPanelBinding extends it, and this class just stores the view
 * references in final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractButtonPanelBinding extends ViewDataBinding {
    public static final int FIELD_COUNT;
    public final AppCompatButton customButton;
    public final ImageButton panelButton;
    public final ImageView panelIcon;
    public final TextView panelSubtitle;
    public final TextView panelTitle;

    static {
        FIELD_COUNT = 0;
    }

    public AbstractButtonPanelBinding(Object obj, View view, AppCompatButton appCompatButton, ImageButton imageButton, TextView textView, ImageView imageView, TextView textView2) {
        // Zero observed local fields means no bound object can reach onFieldChange in a subclass.
        // The constructor's parameter order (title before icon) differs from the order the fields
        // are declared in.
        super(obj, view, 0);
        this.customButton = appCompatButton;
        this.panelButton = imageButton;
        this.panelTitle = textView;
        this.panelIcon = imageView;
        this.panelSubtitle = textView2;
    }
}
