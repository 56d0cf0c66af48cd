/*
 * Base tutorial page that adds an optional Lottie animation and an optional looping frame
 * animation to the view its superclass builds. Subclasses opt in by overriding getAnimationResId,
 * where -1 means none, and getAnimatedImage, where null means none. setFooterText and setSubtitle
 * look up views in rootView, so they need onCreateView to have run first.
 */
package app.tutorial.pages;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.Logger2;
import app.settings5.SettingsDialogClickListener;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AnimatedFragment extends CameraSessionCallback {
    public static final Logger2 LOG = new Logger2(AnimatedFragment.class, "");

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        ((FrameLayout) rootView.findViewById(2131362146)).setOnClickListener(new SettingsDialogClickListener(1, this));
        animationView = (LottieAnimationView) rootView.findViewById(2131362238);
        // With no animation view in the layout, or -1 from the subclass, the view is hidden with
        // GONE (8) instead of being left empty.
        if (animationView == null || getAnimationResId() == -1) {
            View animation = animationView;
            if (animation != null) {
                animation.setVisibility(8);
            }
        } else {
            animationView.setAnimation(getAnimationResId());
        }
        if (getAnimatedImage() != null) {
            Drawable background = getAnimatedImage().getBackground();
            // Only an AnimationDrawable background is started; setOneShot(false) makes its frames
            // loop instead of stopping on the last one.
            if (background instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) background;
                animationDrawable.setOneShot(false);
                animationDrawable.start();
            }
        }
        return rootView;
    }

    @Override
    public int getLayoutResId() {
        return 2131558588;
    }

    public ImageView getAnimatedImage() {
        return null;
    }

    public int getAnimationResId() {
        return -1;
    }

    public final void setFooterText(int i) {
        ((TextView) rootView.findViewById(2131362557)).setText(i);
    }

    public final void setSubtitle(int i) {
        // An id of -1 leaves the subtitle view as the layout set it. Any other id sets the text
        // and shows the view with VISIBLE (0).
        if (i != -1) {
            TextView textView = (TextView) rootView.findViewById(2131362548);
            textView.setText(i);
            textView.setVisibility(0);
        }
    }
}
