/*
 * RecyclerView holder with public slots for an icon, a Lottie animation and four text views. The
 * constructor assigns none of them, so each stays null until code outside this class sets it.
 */
package app.ui2;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public final class ViewHolder extends RecyclerView.ViewHolder {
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
