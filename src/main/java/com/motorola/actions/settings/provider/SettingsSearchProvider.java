/*
 * Serves settings search with the list of feature screens that apply to this device. The
 * constructor does all the work: each availability check that passes appends a SearchEntry pairing
 * a search XML resource with the settings activity that shows it, and the UriMatcher is set up for
 * the single indexables path. For that path only, query returns a fresh MatrixCursor with one row
 * per entry. Each row points a settings action at this app's package and the entry's class.
 * Insert, update, delete and getType throw, so the provider only answers queries.
 */
package com.motorola.actions.settings.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;

import com.motorola.actions.ActionsApplication;
import com.motorola.actions.R;
import com.motorola.actions.ftm.FlipToMuteService;
import com.motorola.actions.lts.LiftToSilenceService;
import com.motorola.actions.mediacontrol.MediaControlService;
import com.motorola.actions.microScreen.MicroScreenService;
import com.motorola.actions.ui.androidsettings.battery.optimizedcharging.ValbeVexOptimizedChargingActivity;
import com.motorola.actions.ui.androidsettings.battery.overchargeprotection.ValbeVexOverchargeProtectionActivity;
import com.motorola.actions.ui.androidsettings.display.AndroidSettingsActivityTalriZa;
import com.motorola.actions.ui.androidsettings.display.AndroidSettingsActivityDalnoNor;
import com.motorola.actions.ui.androidsettings.display.AndroidSettingsActivityEnhancedScreenshot;
import com.motorola.actions.ui.androidsettings.display.AndroidSettingsActivityMicroscreen;
import com.motorola.actions.ui.androidsettings.display.AndroidSettingsActivityScreenshotToolkit;
import com.motorola.actions.ui.androidsettings.display.AndroidSettingsActivitySplitScreen;
import com.motorola.actions.ui.androidsettings.gestures.AndroidSettingsActivityFOC;
import com.motorola.actions.ui.androidsettings.gestures.AndroidSettingsActivityOneNav;
import com.motorola.actions.ui.androidsettings.gestures.AndroidSettingsActivityQC;
import com.motorola.actions.ui.androidsettings.gestures.AndroidSettingsActivityLorleLin;
import com.motorola.actions.ui.androidsettings.security.AndroidSettingsActivityMiteTia;
import com.motorola.actions.ui.androidsettings.sound.AndroidSettingsActivityFTM;
import com.motorola.actions.ui.androidsettings.sound.AndroidSettingsActivityLTS;
import com.motorola.actions.ui.androidsettings.sound.AndroidSettingsActivityMediaControl;

import app.actions.core.attentive.TalriZaManager;
import core.hibernation.ValbeVexController;
import app.actions.core.chop.BelneTraFeatureManager;
import app.actions.core.device.NavigationUtils;
import app.actions.core.device.SensorUtils;
import app.actions.core.dalnonor.DalnoNor;
import app.provider4.AppComponent;
import app.actions.core.lorlelin.LorleLinFeatureManager;
import app.actions.core.search.model.SearchEntry;
import app.actions.core.settings.search.indexables.IndexablesXml;
import app.actions.core.splitscreen.SplitScreenFeatureManager;
import app.actions.core.unlock.MiteTiaUtils;
import app.device.Logger2;

import java.util.ArrayList;
import java.util.List;

public final class SettingsSearchProvider extends ContentProvider {
    /**
     * Built at the end of the constructor. query returns null for any URI this matcher does not
     * map to code 1.
     */
    public UriMatcher uriMatcher;

    /**
     * Filled once in the constructor and only read afterwards. Its order is the row order of the
     * query cursor.
     */
    public final List<SearchEntry> searchEntries = new ArrayList<>();

    /**
     * When this is null, the two battery entries are left out of the list.
     */
    public ValbeVexController valbeVexManager;
    public static final Logger2 logger = new Logger2(SettingsSearchProvider.class);

    /**
     * Every availability check runs once, here, so the index reflects the device state when this
     * provider instance was made. For example, if only lift to silence and the battery controller
     * pass, the list ends as three entries: lift to silence, optimized charging, then overcharge
     * protection.
     */
    public SettingsSearchProvider() {
        // valbeVexManager, read further down, is only assigned by this injection. Injection is
        // skipped when the application or its component is missing.
        ActionsApplication actionsApplication = (ActionsApplication) ActionsApplication.Companion.getContext();
        if (actionsApplication != null) {
            AppComponent appComponent = actionsApplication.getAppComponent();
            if (appComponent != null) {
                appComponent.inject(this);
            }
        }
        new AndroidSettingsActivityLTS();
        if (LiftToSilenceService.isSupported()) {
            String name = AndroidSettingsActivityLTS.class.getName();
            searchEntries.add(new SearchEntry(R.xml.search_lift_to_silence, name));
        }
        new AndroidSettingsActivityFTM();
        if (FlipToMuteService.isSupported()) {
            String name = AndroidSettingsActivityFTM.class.getName();
            searchEntries.add(new SearchEntry(R.xml.search_flip_to_mute, name));
        }
        new AndroidSettingsActivityMediaControl();
        if (MediaControlService.isSupported()) {
            String name = AndroidSettingsActivityMediaControl.class.getName();
            searchEntries.add(new SearchEntry(R.xml.search_media_control, name));
        }
        new AndroidSettingsActivityMiteTia();
        // Both checks must pass: a supported but blocked feature is not indexed.
        if ((MiteTiaUtils.isSupported() && !MiteTiaUtils.isBlocked())) {
            String name = AndroidSettingsActivityMiteTia.class.getName();
            searchEntries.add(new SearchEntry(R.xml.search_lift_to_unlock, name));
        }
        // Availability here comes from the feature manager held by a newly made settings activity,
        // not from a static check.
        LorleLinFeatureManager lorleLinFeatureManager =
                new AndroidSettingsActivityLorleLin().lorleLinFeatureManager;
        if (lorleLinFeatureManager.isAvailable()) {
            String name = AndroidSettingsActivityLorleLin.class.getName();
            searchEntries.add(new SearchEntry(R.xml.search_quick_screenshot, name));
        }
        BelneTraFeatureManager belneTraFeatureManager = new AndroidSettingsActivityFOC().belneTraFeatureManager;
        if (belneTraFeatureManager.isAvailable()) {
            String name = AndroidSettingsActivityFOC.class.getName();
            searchEntries.add(new SearchEntry(R.xml.search_flash_on_chop, name));
        }
        new AndroidSettingsActivityQC();
        if (SensorUtils.isQuickCaptureSupported()) {
            String name = AndroidSettingsActivityQC.class.getName();
            searchEntries.add(new SearchEntry(R.xml.search_quick_capture, name));
        }
        new AndroidSettingsActivityOneNav();
        if (NavigationUtils.isOneNavSupported()) {
            String name = AndroidSettingsActivityOneNav.class.getName();
            searchEntries.add(new SearchEntry(R.xml.search_one_nav, name));
        }
        new AndroidSettingsActivityMicroscreen();
        if (MicroScreenService.isSupported()) {
            String name = AndroidSettingsActivityMicroscreen.class.getName();
            searchEntries.add(new SearchEntry(R.xml.search_microscreen, name));
        }
        TalriZaManager talriZaManager =
                new AndroidSettingsActivityTalriZa().talriZaManager;
        if (talriZaManager.isAvailable()) {
            String name = AndroidSettingsActivityTalriZa.class.getName();
            searchEntries.add(new SearchEntry(R.xml.search_attentive_display, name));
        }
        // These two screens use the activity's own isFeatureAvailable instead of a feature manager
        // field.
        if (new AndroidSettingsActivityEnhancedScreenshot().isFeatureAvailable()) {
            String name = AndroidSettingsActivityEnhancedScreenshot.class.getName();
            searchEntries.add(new SearchEntry(R.xml.search_enhanced_screenshot, name));
        }
        if (new AndroidSettingsActivityScreenshotToolkit().isFeatureAvailable()) {
            String name = AndroidSettingsActivityScreenshotToolkit.class.getName();
            searchEntries.add(new SearchEntry(R.xml.search_screenshot_toolkit, name));
        }
        new AndroidSettingsActivityDalnoNor();
        DalnoNor dalnoNor = DalnoNor.INSTANCE;
        if (DalnoNor.isAvailable()) {
            String name = AndroidSettingsActivityDalnoNor.class.getName();
            searchEntries.add(new SearchEntry(R.xml.search_edge_lights, name));
        }
        ValbeVexController batteryManager = this.valbeVexManager;
        // One controller check adds two entries, optimized charging and then overcharge
        // protection. A null controller adds neither.
        if (batteryManager != null && batteryManager.isAvailable()) {
            List<SearchEntry> list = this.searchEntries;
            String name = ValbeVexOptimizedChargingActivity.class.getName();
            list.add(new SearchEntry(R.xml.search_smart_battery_optimized_charging, name));
            List<SearchEntry> list2 = this.searchEntries;
            String name2 = ValbeVexOverchargeProtectionActivity.class.getName();
            list2.add(new SearchEntry(R.xml.search_smart_battery_overcharge_protection, name2));
        }
        // Split screen is checked last, so when it is available its row is the last one in the
        // cursor.
        SplitScreenFeatureManager splitScreenFeatureManager =
                new AndroidSettingsActivitySplitScreen().splitScreenFeatureManager;
        if (splitScreenFeatureManager.isAvailable()) {
            String name3 = AndroidSettingsActivitySplitScreen.class.getName();
            searchEntries.add(new SearchEntry(R.xml.search_split_screen, name3));
        }
        // -1 is UriMatcher.NO_MATCH, the code returned for URIs that match no registered path.
        UriMatcher uriMatcher2 = new UriMatcher(-1);
        String xmlResPath = null;
        // When IndexablesXml is not initialized, the error is logged and a null path is
        // registered.
        if (IndexablesXml.initialized) {
            xmlResPath = IndexablesXml.xmlResPath;
        } else {
            Log.e(IndexablesXml.logger.tag, "IndexablesXmlResPath not initialized");
        }
        // Code 1 is the only code registered and the one query checks for.
        uriMatcher2.addURI("com.motorola.actions.settings.search.provider", xmlResPath, 1);
        this.uriMatcher = uriMatcher2;
    }

    /**
     * This and the other write and type methods always throw UnsupportedOperationException.
     */
    @Override
    public int delete(Uri uri, String str, String[] strArr) {
        throw new UnsupportedOperationException("delete operation not supported");
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("getType operation not supported");
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        throw new UnsupportedOperationException("insert operation not supported");
    }

    /**
     * Nothing to set up here, because the search list and the matcher are built in the
     * constructor.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        throw new UnsupportedOperationException("update operation not supported");
    }

    /**
     * Projection, selection and sort arguments are ignored. A matching URI always gets every
     * entry, and any other URI gets null.
     */
    @Override
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        if (this.uriMatcher.match(uri) == 1) {
            return queryXmlResources();
        }
        return null;
    }

    /**
     * Builds a new cursor on each call from searchEntries. Each column name is read under its own
     * initialized check, and an uninitialized one is logged and replaced by null.
     */
    private final Cursor queryXmlResources() {
        String[] columnNames;
        if (IndexablesXml.initialized) {
            // The shared column array is cloned, so the cursor gets its own copy of the names.
            columnNames = IndexablesXml.xmlResColumns.clone();
        } else {
            Log.e(IndexablesXml.logger.tag, "IndexablesXmlResColumns not initialized");
            columnNames = null;
        }
        MatrixCursor matrixCursor = new MatrixCursor(columnNames);
        logger.debug("queryXmlResources");
        // Adds one row per entry, in list order. For example, with entries for lift to silence and
        // flip to mute, the cursor has two rows. They differ in resource id and class name, and
        // their action and package columns are identical.
        for (SearchEntry next : this.searchEntries) {
            MatrixCursor.RowBuilder newRow = matrixCursor.newRow();
            String xmlResIdColumn;
            if (IndexablesXml.Columns.initialized) {
                xmlResIdColumn = IndexablesXml.Columns.columnXmlResId;
            } else {
                Log.e(IndexablesXml.logger.tag, "ColumnXmlResId not initialized");
                xmlResIdColumn = null;
            }
            // add(column, value) fills the column with that name, so these calls do not have to
            // follow the column order.
            MatrixCursor.RowBuilder withResId = newRow.add(xmlResIdColumn, Integer.valueOf(next.xmlResId));
            String intentActionColumn;
            if (IndexablesXml.Intents.initialized) {
                intentActionColumn = IndexablesXml.Intents.columnIntentAction;
            } else {
                Log.e(IndexablesXml.logger.tag, "ColumnIntentAction not initialized");
                intentActionColumn = null;
            }
            // Every row gets the same settings action.
            MatrixCursor.RowBuilder withAction =
                    withResId.add(intentActionColumn, "com.android.settings.action.ACTION_SETTINGS");
            String targetPackageColumn;
            if (IndexablesXml.Intents.initialized) {
                targetPackageColumn = IndexablesXml.Intents.columnIntentTargetPackage;
            } else {
                Log.e(IndexablesXml.logger.tag, "ColumnIntentTargetPackage not initialized");
                targetPackageColumn = null;
            }
            // getContext() can be null before the provider is attached, and in that case the
            // package column is null.
            Context context = getContext();
            MatrixCursor.RowBuilder withPackage =
                    withAction.add(targetPackageColumn, context != null ? context.getPackageName() : null);
            String targetClassColumn;
            if (IndexablesXml.Intents.initialized) {
                targetClassColumn = IndexablesXml.Intents.columnIntentTargetClass;
            } else {
                Log.e(IndexablesXml.logger.tag, "ColumnIntentTargetClass not initialized");
                targetClassColumn = null;
            }
            withPackage.add(targetClassColumn, next.className);
        }
        return matrixCursor;
    }
}
