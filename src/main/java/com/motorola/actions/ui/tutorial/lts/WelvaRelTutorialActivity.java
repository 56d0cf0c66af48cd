/*
 * Hosts a fragment-driven tutorial in one content frame. Every screen change goes through
 * showFragment, which replaces whatever fragment is currently shown. onCreate shows the intro
 * fragment on a fresh start. showResult then picks either the success fragment or the result
 * fragment with an integer argument.
 */
package com.motorola.actions.ui.tutorial.lts;


import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.motorola.actions.R;

import app.device.Logger2;

import app.feature.settings.BaseSettingsActivity;

import app.features.FeatureKey;

import app.welvarel.WelvaRelIntroFragment;
import app.welvarel.WelvaRelResultFragment;
import welvarel.WelvaRelSuccessFragment;

public class WelvaRelTutorialActivity extends BaseSettingsActivity {
    /**
     * The logger is tagged with the pickup-to-stop-ringing feature key, so these lifecycle and
     * transition messages are grouped under that feature.
     */
    public static final Logger2 LOG4 = new Logger2(WelvaRelTutorialActivity.class, FeatureKey.PICKUP_TO_STOP_RINGING.key);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.action_ftm_settings_main_layout);

        LOG4.debug("ActivityLifecycle - onCreate - Started WelvaRel Tutorial Activity");

        // On recreation the fragment manager restores the fragment that was shown, so the intro is
        // added only on a fresh start to avoid replacing the restored screen.
        if (savedInstanceState == null) {
            LOG4.debug("FragmentTransition - RestartDemo - Initiated");
            
            // Show the Intro Fragment first
            LOG4.debug("FragmentTransition - ShowPhoneIntro - Showing intro fragment");
            showFragment(new WelvaRelIntroFragment());
        }
    }

    public final void showFragment(Fragment fragment) {
        String logMsg = "FragmentTransition - Generic - Showing fragment: " + fragment.getClass().getSimpleName();
        LOG4.debug(logMsg);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every fragment goes into the same container under the same tag, so each call swaps out
        // the previous fragment instead of stacking a new one.
        transaction.replace(R.id.frame_layout_content, fragment, "fragment");
        // commit schedules the transaction rather than running it immediately, so the new fragment
        // is not attached when this method returns.
        transaction.commit();
    }

    @Override
    public final void handleIntent(Fragment fragment, Intent intent) {
    }

    /**
     * Success takes precedence over failure. If success is false, failure true sends result 2 and
     * both false sends result 3 to WelvaRelResultFragment under "result". The success
     * fragment gets no arguments.
     */
    public final void showResult(boolean success, boolean failure) {
        int resultTransition;
        int res;
        
        if (success) {
            LOG4.debug("ResultTransition - Success - Navigation to success fragment initiated");
            resultTransition = 1;
        } else if (failure) {
            LOG4.debug("ResultTransition - FailureTimeout - Navigation to failure due to timeout fragment initiated");
            resultTransition = 2;
        } else {
            LOG4.debug("ResultTransition - FailureNotPutOnTable - Navigation to failure due to not put on table fragment initiated");
            resultTransition = 3;
        }

        // The local code 1, 2 or 3 records which branch was taken. Only codes 2 and 3 reach the
        // bundle.
        if (resultTransition == 1) {
            showFragment(new WelvaRelSuccessFragment());
        } else {
            Fragment fragment = new WelvaRelResultFragment();
            Bundle args = new Bundle();
            // res ends up equal to resultTransition. For example, showResult(false, true) gives
            // code 2 and puts 2 under "result".
            if (resultTransition == 2) {
                res = 2;
            } else {
                res = 3;
            }
            args.putInt("result", res);
            fragment.setArguments(args);
            showFragment(fragment);
        }
    }
}
