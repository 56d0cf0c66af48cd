/*
 * Base data-binding holder for a layout with a caption button, a title, an animation view and a
 * description. The concrete ActionBinding subclass supplies the binding lifecycle, and this class
 * only keeps the four view references it is handed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

public abstract class AbstractActionBinding extends ViewDataBinding {
    public static final int FIELD_COUNT;
    public final MaterialButton captionButton;
    public final TextView title;
    public final LottieAnimationView animationView;
    public final TextView description;

    static {
        FIELD_COUNT = 0;
    }

    public AbstractActionBinding(Object obj, View view, MaterialButton materialButton, TextView textView, LottieAnimationView lottieAnimationView, TextView textView2) {
        // Passing 0 tells ViewDataBinding that no observable local fields are tracked, which
        // FIELD_COUNT also records.
        super(obj, view, 0);
        this.captionButton = materialButton;
        this.title = textView;
        this.animationView = lottieAnimationView;
        this.description = textView2;
    }
}
