/*
 * View-binding holder for a toggle row: a RelativeLayout root with an info text, a Switch and a
 * subtitle. bind and bindAlternate run the same four lookups in the same order and differ only in
 * the variant they record, 0 or 1. A missing child ends in a NullPointerException that names it.
 * DualToggleBinding holds two of these rows.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ToggleRowBinding implements ViewBinding {
    /**
     * Records which factory built the binding: 0 for bind, 1 for bindAlternate.
     */
    public final int variant;

    public final RelativeLayout rootView;

    public final TextView infoTextView;

    public final Switch infoToggle;

    public final TextView subtitleView;

    /**
     * Parameter order is root, info text, switch, subtitle, then variant; nothing is checked.
     */
    public ToggleRowBinding(RelativeLayout relativeLayout, TextView textView, Switch switchR, TextView textView2, int variant) {
        this.variant = variant;
        this.rootView = relativeLayout;
        this.infoTextView = textView;
        this.infoToggle = switchR;
        this.subtitleView = textView2;
    }

    public static ToggleRowBinding bind(View view) {
        TextView textView;
        Switch switchR;
        // The LinearLayout is required but not kept. i follows each lookup, so the exception names
        // the first missing id.
        int i = 2131362458;
        if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362458)) != null) {
            i = 2131362577;
            textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362577);
            if (textView != null) {
                i = 2131362578;
                switchR = (Switch) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362578);
                if (switchR != null) {
                    i = 2131362579;
                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362579);
                    if (textView2 != null) {
                        // The root is cast to RelativeLayout; any other root type throws
                        // ClassCastException.
                        return new ToggleRowBinding((RelativeLayout) view, textView, switchR, textView2, 0);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Identical to bind, except that it records variant 1.
     */
    public static ToggleRowBinding bindAlternate(View view) {
        TextView textView;
        Switch switchR;
        int i = 2131362458;
        if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362458)) != null) {
            i = 2131362577;
            textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362577);
            if (textView != null) {
                i = 2131362578;
                switchR = (Switch) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362578);
                if (switchR != null) {
                    i = 2131362579;
                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362579);
                    if (textView2 != null) {
                        return new ToggleRowBinding((RelativeLayout) view, textView, switchR, textView2, 1);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        // Both branches return the same field, so the variant has no effect on the result.
        switch (this.variant) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

}
