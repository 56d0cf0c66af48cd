package app.tutorial.pages;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.actions.support.FeatureType;
import app.device.Logger2;

import com.airbnb.lottie.LottieAnimationView;
import com.motorola.actions.R;

/**
 * Base of a tutorial page fragment: inflates the subclass's layout, holds its root, content and
 * animation views, and routes the page's buttons (ClickRouter: kind 0 primary, 1 secondary, others
 * default) to the step handlers the subclasses override.
 */
public abstract class CameraSessionCallback extends TutorialPageFragment {
    public static final Logger2 LOG = new Logger2(CameraSessionCallback.class, "");
    public View rootView;
    public View contentView;
    public LottieAnimationView animationView;
    /** Button mode of the page, as set by the subclass (setMode). */
    public int mode;
    /** Step of the page: 2 when the feature is already on, 3 when the tutorial may turn it on. */
    public int step;

    public abstract int getLayoutResId();

    public abstract FeatureType getFeatureType();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        return rootView;
    }

    /**
     * A page with the finish buttons routes them (ClickRouter): the primary one (and an animated
     * page's action views) leaves the step, and the secondary one, shown only while the tutorial
     * may turn the feature on (step 3), leaves it with the feature off.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView primary = view.findViewById(R.id.tutorial_finish_primary);
        if (primary != null) {
            primary.setText(step == 3 ? R.string.tutorial_turn_on : R.string.tutorial_finish);
            primary.setOnClickListener(new ClickRouter(this, 0));
        }
        // The animated page's action views (WelvaRelResultFragment tags them) go to the same
        // primary handler.
        for (int actionId : new int[] {R.id.tutorial_page_action, R.id.tutorial_page_restart}) {
            View action = view.findViewById(actionId);
            if (action != null) {
                action.setOnClickListener(new ClickRouter(this, 0));
            }
        }
        View secondary = view.findViewById(R.id.tutorial_finish_secondary);
        if (secondary != null) {
            secondary.setVisibility(step == 3 ? View.VISIBLE : View.GONE);
            secondary.setOnClickListener(new ClickRouter(this, 1));
        }
    }

    public final Context activityContext() {
        return getActivity();
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setStep(int step) {
        this.step = step;
    }

    public final void setStepState(int step) {
        setStep(step);
    }

    /** Closes the tutorial screen that hosts this page. */
    public void finishTutorial() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void onPrimaryClick(View view) {
        onActionClicked(view);
    }

    public void onSecondaryClick(View view) {
        onCloseClicked(view);
    }

    public void onDefaultClick() {
        finishTutorial();
    }

    /** The page's action: leaves the step, turning the feature on (onTapOn). */
    public void onActionClicked(View view) {
        onTapOn(view);
    }

    /** The page's close button: leaves the step with the feature off (onTapOff). */
    public void onCloseClicked(View view) {
        onTapOff(view);
    }

    public void onTapOn(View view) {
        onStepLeave(view);
    }

    public void onTapOff(View view) {
        onDisableSettings(view);
    }

    public void onStepLeave(View view) {
        finishTutorial();
    }

    public void onDisableSettings(View view) {
        finishTutorial();
    }

    public void onLoaded() {
        finishTutorial();
    }
}
