/*
 * Abstract ViewDataBinding holding a card's FrameLayout, three ImageViews and title and subtitle
 * TextViews, each stored once in a final field by the constructor. Concrete subclasses add the
 * dirty tracking.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageCardBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final FrameLayout frame;

  public final ImageView iconEnd;

  public final ImageView iconMiddle;

  public final ImageView iconStart;

  public final TextView subtitleText;

  public final TextView titleText;

  static {
    DEFAULT_VALUE = 0;
  }

  public ImageCardBaseBinding(Object bindingComponent, View root, FrameLayout frame, ImageView iconStart, ImageView iconMiddle, ImageView iconEnd, TextView titleText, TextView subtitleText) {
    // The 0 is the count of observed local fields, so no field observers are set up for this
    // layout.
    super(bindingComponent, root, 0);
    this.frame = frame;
    this.iconStart = iconStart;
    this.iconMiddle = iconMiddle;
    this.iconEnd = iconEnd;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
