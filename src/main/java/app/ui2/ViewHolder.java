package app.ui2;

import a2.Z_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the views of one row. The constructor leaves every field null, so whoever binds the view
 * must assign them.
 */
public final class ViewHolder extends Z_2 {
    public ImageView iconView;
    public LottieAnimationView animationView;
    public TextView titleText;
    public TextView subtitleText;
    public TextView actionText;
    public TextView detailText;

    public ViewHolder(View view) {
        super(view);
    }
}
