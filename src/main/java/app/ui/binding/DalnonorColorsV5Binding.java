/*
 * Wraps a RadioGroup and six colour radio buttons. bind is the factory: it casts the given view to
 * the group and finds each button beneath it with a shared helper that fails on the first missing
 * one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

import com.motorola.actions.R;

/**
 * The colour row of the version 5 edge lights page: a RadioGroup holding six colour choices.
 */
public final class DalnonorColorsV5Binding implements ViewBinding {
    /**
     * Returned by getRoot as a RadioGroup; bind casts the view it is given into this field.
     */
    public final RadioGroup rootView;

    public final RadioButton whiteColor;

    public final RadioButton yellowColor;

    public final RadioButton redColor;

    public final RadioButton blueColor;

    public final RadioButton greenColor;

    public final RadioButton pinkColor;

    public DalnonorColorsV5Binding(RadioGroup rootView, RadioButton whiteColor, RadioButton yellowColor,
            RadioButton redColor, RadioButton blueColor, RadioButton greenColor, RadioButton pinkColor) {
        this.rootView = rootView;
        this.whiteColor = whiteColor;
        this.yellowColor = yellowColor;
        this.redColor = redColor;
        this.blueColor = blueColor;
        this.greenColor = greenColor;
        this.pinkColor = pinkColor;
    }

    @Override
    public RadioGroup getRoot() {
        return this.rootView;
    }

    public static DalnonorColorsV5Binding bind(View view) {
        // A view that is not a RadioGroup throws ClassCastException here. Java evaluates the
        // arguments left to right, so if both the red and the green button are missing, the
        // NullPointerException names the red one.
        return new DalnonorColorsV5Binding((RadioGroup) view,
                DalnonorSettingsV5Binding.require(view, R.id.white_color),
                DalnonorSettingsV5Binding.require(view, R.id.yellow_color),
                DalnonorSettingsV5Binding.require(view, R.id.red_color),
                DalnonorSettingsV5Binding.require(view, R.id.blue_color),
                DalnonorSettingsV5Binding.require(view, R.id.green_color),
                DalnonorSettingsV5Binding.require(view, R.id.pink_color));
    }
}
