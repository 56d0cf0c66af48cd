/*
 * Shows the result screen after the intro step, choosing its footer, subtitle and action texts
 * from the "result" argument and offering a restart. Tags set on two views in onCreateView let
 * onActionClicked swap the intro fragment back in. The close action finishes the tutorial.
 */
package app.welvarel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.actions.support.FeatureType;
import app.device.DeviceConfig;
import app.device.Logger2;
import app.tutorial.pages.AnimatedFragment;

import com.motorola.actions.ui.tutorial.lts.WelvaRelTutorialActivity;

public class WelvaRelResultFragment extends AnimatedFragment {
    @Override 
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        int fragmentInfoText;
        int fragmentTitleText;
        int fragmentActionText;
        Bundle optionalArguments = getArguments();
        // Missing arguments give 1 and a missing key gives Bundle's default of 0; these, like
        // every value except 3, select the first text set.
        int resultType = optionalArguments != null ? optionalArguments.getInt("result") : 1;
        if (resultType != 3) {
            fragmentInfoText = 2131952048;
            fragmentTitleText = 2131952046;
            fragmentActionText = 2131951742;
        } else {
            fragmentInfoText = 2131952054;
            fragmentTitleText = 2131952047;
            fragmentActionText = 2131951911;
        }
        // The footer and subtitle are applied only after super.onCreateView has built the view.
        View ret = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        this.setFooterText(fragmentInfoText);
        this.setSubtitle(fragmentTitleText);
        if (ret != null) {
            ((TextView) ret.findViewById(2131362222)).setText(fragmentActionText);
            // Any non-null tag enables the restart in onActionClicked; the value 1 itself is never
            // read there.
            Integer useRestart = 1;
            ret.findViewById(2131362147).setTag(useRestart);
            Button restartDemoAction = (Button) ret.findViewById(2131362406);
            restartDemoAction.setText(2131952567);
            restartDemoAction.setTag(useRestart);
            this.setMode(3);
        }
        // Stored even when super.onCreateView returned null.
        this.contentView = ret;
        return ret;
    }

    @Override 
    public final int getAnimationResId() {
        // Returns whatever DeviceConfig holds at call time, not a value fixed for this fragment.
        return DeviceConfig.animationRes;
    }

    @Override 
    public final FeatureType getFeatureType() {
        return FeatureType.PICKUP_TO_STOP_RINGING;
    }

    @Override 
    public final void onCloseClicked(View view) {
        this.finishTutorial();
    }

    @Override 
    public final void onActionClicked(View view) {
        WelvaRelTutorialActivity tutorialActivity = (WelvaRelTutorialActivity) getActivity();
        Logger2 logger = WelvaRelTutorialActivity.LOG4;
        // Nothing happens for a view with no tag or for a fragment with no host; otherwise a new
        // intro fragment restarts the demo. The cast above requires the host to be a
        // WelvaRelTutorialActivity or null.
        if (view.getTag() != null && tutorialActivity != null) {
            logger.debug("FragmentTransition - RestartDemo - Initiated");
            logger.debug("FragmentTransition - ShowPhoneIntro - Showing intro fragment");
            tutorialActivity.showFragment(new WelvaRelIntroFragment());
        }
    }
}
