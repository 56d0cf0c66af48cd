/*
 * Abstract base binding for a button bar made of a close ImageButton, primary and secondary
 * MaterialButtons, and an included shortcut layout binding. It only holds these views; subclasses
 * do the binding and dirty tracking.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBarBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final ImageButton closeButton;
    public final LayoutTextAbstractBinding includedShortcut;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;

    public ButtonBarBinding(Object obj, View view, ImageButton imageButton, MaterialButton materialButton, MaterialButton materialButton2, LayoutTextAbstractBinding layoutTextAbstractBinding) {
        // Reserves one observed field slot. ShortcutButtonBinding uses slot 0 for the included
        // shortcut binding.
        super(obj, view, 1);
        this.closeButton = imageButton;
        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
        this.includedShortcut = layoutTextAbstractBinding;
    }
}
