/*
 * Quick Capture tutorial activity that plugs concrete fragments into the base tutorial flow.
 * onCreate sets up the layout and toolbar, shows the animation preview fragment, and then
 * registers the permission launcher. Later, showInitialFragment chooses between the capture
 * fragment and an image holder fragment. Each create method returns a new fragment on every call.
 */
package com.motorola.actions.ui.tutorialv5.quickcapture;

import app.display.ActivityExtensionsKt;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import app.ui2.ContentFragment;
import com.motorola.actions.ui.tutorial.qc.QuickCaptureTutorialActivity;
import app.device.SystemUtils2;
import app.ui.insets.ClickListener;
import app.ui.insets.MultiCallback;
import app.ui.insets.MultiModeHelper;
import app.log.settings.QuickCaptureUtils;
import app.quickcapture3.QuickCaptureFragmentBase;
import app.quickcapture.tutorial.ImageViewHolder;
import app.quickcapture.tutorial.QuickCaptureAnimationFragment;
import app.quickcapture.tutorial.QuickCaptureBaseFragment;
import app.quickcapture.tutorial.QuickCaptureTutorialContract;
import androidx.core.view.ViewCompat;

public final class QuickCaptureTutorialActivityV5 extends QuickCaptureTutorialActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final ContentFragment createCaptureFragment() {
        return new QuickCaptureBaseFragment();
    }

    @Override
    public final QuickCaptureFragmentBase createPreviewFragment() {
        return new QuickCaptureAnimationFragment();
    }

    @Override
    public final void registerPermissionLauncher() {
        // This runs from onCreate because activity result launchers must be registered before the
        // activity is started; results go to a MultiCallback bound to this activity.
        QuickCaptureTutorialContract resultCallback = new QuickCaptureTutorialContract(this, 0);
        this.permissionLauncher = registerForActivityResult(resultCallback, new MultiCallback(3, this)::onResult);
    }

    @Override
    public final void showInitialFragment() {
        // Example: on a version 5 system the capture fragment is shown even when choosing a camera
        // is available. Only a system that is not version 5 and has camera choice available gets
        // the image holder.
        if (SystemUtils2.isVersion5() || !QuickCaptureUtils.isChooseCameraAvailable()) {
            showFragment(createCaptureFragment());
        } else {
            showFragment(new ImageViewHolder());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityExtensionsKt.applyThemeAndUiVisibility(this);
        setContentView(2131558447);
        Toolbar toolbar = (Toolbar) findViewById(2131362581);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar can return null, so each call is checked before it is used.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new ClickListener(11, this));
        MultiModeHelper insetsListener = new MultiModeHelper(13);
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, insetsListener);
        // The preview fragment is shown before the launcher is registered, and both steps happen
        // within onCreate.
        showFragment(createPreviewFragment());
        registerPermissionLauncher();
        getWindow().setFlags(512, 512);
    }
}
