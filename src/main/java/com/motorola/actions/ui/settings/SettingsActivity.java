/*
 * Main settings screen: it shows a list of gesture toggles and builds the intents that open a
 * single setting's detail screen. onCreate fetches the FeatureStateNotifier, picks a layout by
 * platform version and adds SettingsListFragment on a fresh start. It then initializes
 * BootReceiver and notifies that features were updated. SettingsListFragment resolves its feature
 * managers from AppComponent, builds one SettingsItem for each feature whose check passes, and
 * runs the tapped item's action. The static helpers let other screens, such as
 * ProxyNotificationActivity, open the detail screen for a setting number.
 */
package com.motorola.actions.ui.settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.feature.state.FlipToMuteFeature;

import actions.support.FeatureHelper;

import welvarel.WelvaRelFeatureManager;

import app.actions.support.AppContextHelper;
import app.actions.support.FeatureStateNotifier;

import app.provider4.AppComponent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.device.SystemUtils2;

import com.motorola.actions.core.BootReceiver;

import app.feature.settings.BaseSettingsActivity;
import app.feature.settings.GestureToggleAction;
import app.feature.settings.SettingsItem;

import app.flash.BelneTraFeatureManager;

import app.ui.list.OptionsAdapter;

import app.attentive.TalriZaManager;

import com.motorola.actions.ui.settingsv4.SettingsDetailV4Activity;

import java.util.ArrayList;

public class SettingsActivity extends BaseSettingsActivity {
    /**
     * Set in onCreate and used there to report feature updates; null until onCreate runs.
     */
    public FeatureStateNotifier presenter;

    /**
     * The transition override follows startActivity because it applies to the activity start just
     * made.
     */
    public static void startWithTransition(Intent intent, AppCompatActivity activity) {
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772012, 2130772014);
    }

    /**
     * Builds an explicit intent for SettingsDetailV4Activity, pinned to this app's package, with
     * the setting number under "settings", the key ProxyNotificationActivity also uses for its
     * service. For example, createDetailIntent(5) opens the detail screen with settings = 5. It
     * uses the application context, so callers need no activity.
     */
    public static Intent createDetailIntent(int setting) {
        Bundle extras = new Bundle();
        extras.putInt("settings", setting);
        Context context = AppContextHelper.getActionsApplication();
        Intent intent = new Intent();
        intent.setAction("com.motorola.actions.ui.settings.START");
        intent.setClass(context, SettingsDetailV4Activity.class);
        intent.setPackage(context.getPackageName());
        intent.setFlags(337772544);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    public final void handleIntent(Fragment fragment, Intent intent) {
    }

    /**
     * The exit animation is set after super.finish so it covers every close, including
     * onNavigateUp, which calls finish.
     */
    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(2130772011, 2130772013);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = ((AppComponent) AppContextHelper.getActionsApplication().getDb()).featureStateNotifierProvider.get();
        // The version 5 check comes first, so a device where both checks pass gets the version 5
        // layout; with neither, the third layout is used.
        setContentView(SystemUtils2.isVersion5() ? 2131558438 : SystemUtils2.isVersion4() ? 2131558436 : 2131558434);
        setupWithTitle(2131951689);
        // On recreation the fragment manager restores the existing list fragment, so adding it
        // again would show two lists.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction it = fm.beginTransaction();
            it.add(2131362215, new SettingsListFragment(), null);
            it.commit();
        }
        // These run on every creation, including recreation after a configuration change.
        BootReceiver.initialize();
        this.presenter.notifyFeaturesUpdated();
    }

    /**
     * Up navigation just finishes this activity and returns true to mark the event handled,
     * instead of going to a parent screen.
     */
    @Override
    public final boolean onNavigateUp() {
        finish();
        return true;
    }

    /**
     * List of feature toggles; each row holds a SettingsItem whose action applies that feature's
     * setting when tapped.
     */
    public static class SettingsListFragment extends Fragment implements AdapterView.OnItemClickListener {
        public OptionsAdapter adapter;
        public WelvaRelFeatureManager cliSupportChecker;
        public FlipToMuteFeature lidStateManager;
        public TalriZaManager lidStateSource;
        public BelneTraFeatureManager displayHelper;

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Managers are looked up here because onCreate runs before onCreateView, so the
            // readiness checks there see them set.
            AppComponent appComponent = (AppComponent) AppContextHelper.getActionsApplication().getDb();
            this.lidStateManager = appComponent.flipToMuteProvider.get();
            this.cliSupportChecker = appComponent.welvaRelProvider.get();
            this.displayHelper = appComponent.belneTraFeatureManagerProvider.get();
            this.lidStateSource = appComponent.talriZaManagerProvider.get();
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Starts empty; rows are added below once the items are built.
            this.adapter = new OptionsAdapter(getActivity(), 2131558623, new ArrayList(), 2);
            ListView list = (ListView) inflater.inflate(2131558572, container, false);
            list.setDivider(null);
            list.setDividerHeight(0);
            list.setOnItemClickListener(this);
            list.setAdapter(this.adapter);
            // The items are filled only while the fragment is added; otherwise the list stays empty.
            if (this.adapter != null && isAdded()) {
                SettingsItem belneTraSettingsItem;
                // Each item below exists only when its check passes; otherwise it stays null and
                // gets no row.
                if (!this.displayHelper.isReady()) {
                    belneTraSettingsItem = null;
                } else {
                    belneTraSettingsItem = new SettingsItem();
                    belneTraSettingsItem.iconRes = 2131230973;
                    belneTraSettingsItem.titleRes = 2131951980;
                    belneTraSettingsItem.summaryRes = 2131951986;
                    // The index passed to GestureToggleAction differs for each of the five items
                    // and does not follow their list order.
                    belneTraSettingsItem.action = new GestureToggleAction(this, 0);
                }
                SettingsItem cameraShortcutItem;
                if (!FeatureHelper.hasCameraAppWakeEnabled()) {
                    cameraShortcutItem = null;
                } else {
                    cameraShortcutItem = new SettingsItem();
                    cameraShortcutItem.iconRes = 2131230978;
                    cameraShortcutItem.titleRes = 2131951734;
                    cameraShortcutItem.summaryRes = 2131951737;
                    cameraShortcutItem.action = new GestureToggleAction(this, 2);
                }
                SettingsItem attentiveSettingsItem;
                if (!FeatureHelper.isPeekDisplaySupported()) {
                    attentiveSettingsItem = null;
                } else {
                    attentiveSettingsItem = new SettingsItem();
                    attentiveSettingsItem.iconRes = 2131230972;
                    attentiveSettingsItem.titleRes = 2131951665;
                    attentiveSettingsItem.summaryRes = 2131951670;
                    attentiveSettingsItem.action = new GestureToggleAction(this, 1);
                }
                SettingsItem cliSettingsItem;
                if (!this.cliSupportChecker.isReady()) {
                    cliSettingsItem = null;
                } else {
                    cliSettingsItem = new SettingsItem();
                    cliSettingsItem.iconRes = 2131230975;
                    cliSettingsItem.titleRes = 2131952042;
                    cliSettingsItem.summaryRes = 2131952035;
                    cliSettingsItem.action = new GestureToggleAction(this, 4);
                }
                SettingsItem peekSettingsItem = null;
                if (this.lidStateManager.isReady()) {
                    peekSettingsItem = new SettingsItem();
                    peekSettingsItem.iconRes = 2131230974;
                    peekSettingsItem.titleRes = 2131951999;
                    peekSettingsItem.summaryRes = 2131952000;
                    peekSettingsItem.action = new GestureToggleAction(this, 3);
                }
                // This array fixes the row order, and null entries are dropped. For example, if
                // only hasCameraAppWakeEnabled and lidStateManager.isReady pass, the list shows
                // two rows: cameraShortcutItem, then peekSettingsItem.
                SettingsItem[] items = {belneTraSettingsItem, cameraShortcutItem, attentiveSettingsItem, cliSettingsItem, peekSettingsItem};
                this.adapter.clear();
                for (SettingsItem it : items) {
                    if (it != null) {
                        this.adapter.add(it);
                    }
                }
            }
            return list;
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position indexes the adapter, which holds only the non-null items, so it matches the
            // row the user tapped.
            SettingsItem item = (SettingsItem) this.adapter.getItem(position);
            if (item != null) {
                item.action.applySetting();
            }
        }
    }
}
