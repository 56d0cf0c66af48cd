/*
 * View-binding holder for a group of five selectable buttons in one of two shapes. One shape is a
 * ConstraintLayout with five ToggleButtons plus a second ConstraintLayout; the other is a
 * HorizontalScrollView with six RadioButtons. Both shapes are exposed through the same
 * CompoundButton and View fields, and the variant tells getRoot which container type to cast to.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ToggleSectionBinding implements ViewBinding {
    // Selects which root type getRoot() returns.
    public final int variant;

    public final ViewGroup container;

    public final View extraView;

    public final CompoundButton toggleOne;

    public final CompoundButton toggleTwo;

    public final CompoundButton toggleThree;

    public final CompoundButton toggleFour;

    public final CompoundButton toggleFive;

    /**
     * The variant comes from the caller and must be 0 or 1 for getRoot to return this
     * ConstraintLayout. The second ConstraintLayout is stored as extraView, and the five
     * ToggleButtons fill toggleOne to toggleFive in order.
     */
    public ToggleSectionBinding(ConstraintLayout constraintLayout, ToggleButton toggleButton, ToggleButton toggleButton2, ToggleButton toggleButton3, ToggleButton toggleButton4, ToggleButton toggleButton5, ConstraintLayout constraintLayout2, int variant) {
        this.variant = variant;
        this.container = constraintLayout;
        this.toggleOne = toggleButton;
        this.toggleTwo = toggleButton2;
        this.toggleThree = toggleButton3;
        this.toggleFour = toggleButton4;
        this.toggleFive = toggleButton5;
        this.extraView = constraintLayout2;
    }

    /**
     * The first RadioButton becomes extraView and the other five fill toggleOne to toggleFive in
     * order. The variant is fixed at 2, which selects the HorizontalScrollView branch of getRoot.
     */
    public ToggleSectionBinding(HorizontalScrollView horizontalScrollView, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, RadioButton radioButton5, RadioButton radioButton6) {
        this.variant = 2;
        this.container = horizontalScrollView;
        this.extraView = radioButton;
        this.toggleOne = radioButton2;
        this.toggleTwo = radioButton3;
        this.toggleThree = radioButton4;
        this.toggleFour = radioButton5;
        this.toggleFive = radioButton6;
    }

    @Override
    public final View getRoot() {
        // Variants 0 and 1 cast to ConstraintLayout; every other value casts to
        // HorizontalScrollView.
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.container;
            case 1:
                return (ConstraintLayout) this.container;
            default:
                return (HorizontalScrollView) this.container;
        }
    }

}
