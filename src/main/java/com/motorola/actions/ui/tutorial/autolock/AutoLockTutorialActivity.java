/*
 * Gives the shared tutorial screen the auto-lock feature, its settings updater and a three-page
 * list. The list holds two video pages followed by a finish page showing an image. The two fields
 * are filled by injection from the application component inside onCreateView. Until that runs,
 * getSettingsUpdater returns null and onExitTutorial has no manager to call.
 */
package com.motorola.actions.ui.tutorial.autolock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.motorola.actions.ActionsApplication;
import com.motorola.actions.R;

import base.app.core.Feature;
import base.app.core.autolock.AutoLockManager;
import app.provider4.AppComponent;
import base.app.core.settings.updaters.AutoLockSettingsUpdater;
import base.app.core.settings.updaters.SettingsUpdater;
import base.app.core.ui.tutorial.BaseTutorialActivity;
import base.app.core.ui.tutorial.TutorialPage;

import java.util.List;

public final class AutoLockTutorialActivity extends BaseTutorialActivity {
    public AutoLockSettingsUpdater mAutoLockSettingsUpdater;
    public AutoLockManager mAutoLockManager;

    @Override
    public Feature getFeature() {
        return Feature.AUTO_LOCK;
    }

    @Override
    public SettingsUpdater getSettingsUpdater() {
        return this.mAutoLockSettingsUpdater;
    }

    @Override
    public boolean onExitTutorial() {
        this.mAutoLockManager.handleTutorialExit();
        return false;
    }

    @Override // android.view.LayoutInflater.Factory2
    public View onCreateView(View view, String name, Context context, AttributeSet attrs) {
        // The parent's view is created first and returned unchanged; injection is a side step that
        // runs again on every call.
        View createdView = super.onCreateView(view, name, context, attrs);
        Context appContext = ActionsApplication.Companion.getAppContext();
        // If the app context is not an ActionsApplication, or it has no component, injection is
        // skipped and both fields stay null.
        ActionsApplication application = appContext instanceof ActionsApplication ? (ActionsApplication) appContext : null;
        if (application != null) {
            AppComponent appComponent = application.getAppComponent();
            if (appComponent != null) {
                appComponent.inject(this);
            }
        }
        return createdView;
    }

    @Override
    public List<TutorialPage> getPages() {
        // Pages are built only while the shared list is empty, so repeated calls return the same
        // three pages in place of appending duplicates.
        if (getPageList().isEmpty()) {
            getPageList().add(new TutorialPage(R.string.auto_lock_tutorial_page1_title, R.string.auto_lock_tutorial_page1_description, R.raw.auto_lock_page1, R.layout.fragment_tutorial_view_pager, TutorialPage.Type.VIDEO));
            getPageList().add(new TutorialPage(R.string.auto_lock_tutorial_page2_title, R.string.auto_lock_tutorial_page2_description, R.raw.auto_lock_page2, R.layout.fragment_tutorial_view_pager, TutorialPage.Type.VIDEO));
            // The final page uses the finish layout and a drawable image, where the first two use
            // a raw video with the pager layout.
            getPageList().add(new TutorialPage(R.string.auto_lock_tutorial_finished, R.string.auto_lock_tutorial_finished_description, R.drawable.tutorial_finish_auto_lock, R.layout.fragment_tutorial_view_pager_finish, TutorialPage.Type.IMAGE));
        }
        return getPageList();
    }
}
