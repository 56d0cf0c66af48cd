package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.motorola.actions.ui.settingsv5.view.SwitchViewAlternative;

/**
 * Base settings screen binding with no observed fields, since 0 is passed to the superclass.
 */
public abstract class AbstractSettingsBinding extends ViewDataBinding {
    public static final int FIELD_COUNT;
    public final MaterialButton mainSettingsButton;
    public final ImageView mainViewListener;
    public final ScrollView mainViewListener2;
    public final SwitchViewAlternative settingsSwitchBottomSheet;
    public final TextView summaryText;
    public final MaterialButton secondarySettingsButton;
    public final TextView titleText;
    public final Toolbar toolbar;

    static {
        FIELD_COUNT = 0;
    }

    /**
     * Argument order differs from field order: the ImageView, ScrollView and two buttons are
     * interleaved, so match arguments by position, not by the field listing.
     */
    public AbstractSettingsBinding(Object obj, View view, ImageView imageView, TextView textView, MaterialButton materialButton, ScrollView scrollView, MaterialButton materialButton2, SwitchViewAlternative switchViewAlternative, TextView textView2, Toolbar toolbar) {
        super(obj, view, 0);
        this.mainViewListener = imageView;
        this.summaryText = textView;
        this.mainSettingsButton = materialButton;
        this.mainViewListener2 = scrollView;
        this.secondarySettingsButton = materialButton2;
        this.settingsSwitchBottomSheet = switchViewAlternative;
        this.titleText = textView2;
        this.toolbar = toolbar;
    }
}
