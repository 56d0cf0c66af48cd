/*
 * Holds the views of a colour row: a horizontal scroll view as root and seven radio buttons, all
 * set once through the constructor and kept as final references. The class performs no lookup of
 * its own, so whoever builds it must pass views already found in the inflated row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

/**
 * The edge lights colour row: a horizontal scroll container holding the seven colour buttons.
 */
public final class ContentItemBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is a separate field from scrollContainer, and the constructor does
     * not require the two to be the same view.
     */
    public final HorizontalScrollView rootView;
    public final RadioButton firstColorButton;
    public final RadioButton secondColorButton;
    public final RadioButton thirdColorButton;
    public final RadioButton fourthColorButton;
    public final RadioButton fifthColorButton;
    public final RadioButton sixthColorButton;
    public final RadioButton seventhColorButton;
    public final HorizontalScrollView scrollContainer;

    /**
     * No argument is checked for null; each one is stored exactly as given.
     */
    public ContentItemBinding(HorizontalScrollView rootView, RadioButton firstColorButton, RadioButton secondColorButton,
            RadioButton thirdColorButton, RadioButton fourthColorButton, RadioButton fifthColorButton,
            RadioButton sixthColorButton, RadioButton seventhColorButton, HorizontalScrollView scrollContainer) {
        this.rootView = rootView;
        this.firstColorButton = firstColorButton;
        this.secondColorButton = secondColorButton;
        this.thirdColorButton = thirdColorButton;
        this.fourthColorButton = fourthColorButton;
        this.fifthColorButton = fifthColorButton;
        this.sixthColorButton = sixthColorButton;
        this.seventhColorButton = seventhColorButton;
        this.scrollContainer = scrollContainer;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
