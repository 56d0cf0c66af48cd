/*
 * Builds a preference provider with two models and a menu-item provider, then calls them through
 * their IContentProvider. Each call carries an AttributionSource with this app's uid and package,
 * and the caller's package decides whether it is answered. trustCaller marks the package as a
 * system app; the signature test instead installs a reference package signed with the same
 * Signature. Queries are read through row() as four positional columns, and writes go through
 * update() on COLUMN_VALUE. Each test checks both the returned counts and what a later query reads
 * back.
 */
package com.motorola.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.AttributionSource;
import android.content.ContentValues;
import android.content.Context;
import android.content.IContentProvider;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Process;


import com.motorola.extensions.prefmodels.BasePrefDataModel;
import com.motorola.extensions.prefmodels.SimplePrefDataModel;
import com.motorola.extensions.prefmodels.TwoStatePrefDataModel;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A dynamic-preference provider answers a trusted caller's queries and updates from its models. */
@RunWith(RobolectricTestRunner.class)
public class DynamicPreferenceProviderTest {
    private static final String AUTHORITY = "test.dynamicpreference";

    /**
     * A two-state model that sets only its key. Its stored flag reads 0 until a write of true
     * makes it 1.
     */
    public static class Switch extends TwoStatePrefDataModel {
        public Switch(Context context, String authority) {
            super(context, authority);
        }

        @Override
        public String getKey() {
            return "switch";
        }
    }

    /**
     * Its fixed string is expected in both string columns of its row.
     */
    public static class Row extends SimplePrefDataModel {
        public Row(Context context, String authority) {
            super(context, authority);
        }

        @Override
        public String getKey() {
            return "row";
        }

        @Override
        public String getString() {
            return "row text";
        }
    }

    public static class Provider extends DynamicPreferenceDataProvider2 {
        @Override
        public String getAuthority() {
            return AUTHORITY;
        }

        @Override
        public ArrayList<Class<? extends BasePrefDataModel>> getPrefDataModels() {
            // Models are listed by class, and the keys they return are what the URIs in these
            // tests name.
            return new ArrayList<>(Arrays.asList(Switch.class, Row.class));
        }
    }

    private Context context;
    private IContentProvider provider;
    private AttributionSource caller;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        // create(info) gives the provider AUTHORITY. getIContentProvider returns the binder-side
        // interface, whose methods take the caller's AttributionSource.
        provider = Robolectric.buildContentProvider(Provider.class).create(info).get().getIContentProvider();
        // The provider's own app calls it, as another app's binder call would, with its identity.
        caller = new AttributionSource.Builder(Process.myUid()).setPackageName(context.getPackageName()).build();
    }

    private Uri uri(String type, String key) {
        return DynamicPreferenceDataProvider.getPreferenceDataUri(AUTHORITY, type, key);
    }

    private Object[] row(Uri uri) throws Exception {
        // try-with-resources accepts a null cursor and skips close for it.
        try (Cursor cursor = provider.query(caller, uri, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                // null means the caller was refused; an empty array means a cursor with no rows,
                // as for an unknown type.
                return cursor == null ? null : new Object[0];
            }
            // Columns are read by position: two ints, then two strings.
            return new Object[]{cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3)};
        }
    }

    private int update(Uri uri, Object value) throws Exception {
        ContentValues values = new ContentValues();
        // Booleans are used for checkboxes and strings otherwise; any other type fails the String
        // cast.
        if (value instanceof Boolean) {
            values.put(DynamicPreferenceDataProvider.COLUMN_VALUE, (Boolean) value);
        } else {
            values.put(DynamicPreferenceDataProvider.COLUMN_VALUE, (String) value);
        }
        // Returns the provider's count, which is 1 when the value was written and 0 when the
        // caller or type is refused.
        return provider.update(caller, uri, values, null);
    }

    private void trustCaller() {
        PackageInfo own = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        // Adds FLAG_SYSTEM to the package info that Robolectric's package manager holds for this
        // app, so later calls run as a system caller. Robolectric rebuilds this info for each
        // test.
        own.applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
    }

    @Test
    public void modelsAndStoredValuesAnswerQueriesAndUpdates() throws Exception {
        trustCaller();
        Uri switchUri = uri(DynamicPreferenceDataProvider.CHECKBOX_PREFERENCE, "switch");
        assertEquals("[1, 1, 0, ]", Arrays.toString(row(switchUri)));
        assertEquals(1, update(switchUri, true));
        assertEquals("[1, 1, 1, ]", Arrays.toString(row(switchUri)));
        // The switch's model writes its own file, named after the authority.
        assertTrue(context.getSharedPreferences(AUTHORITY, 0).getBoolean("switch", false));
        // The write also notifies observers of exactly the switch URI.
        assertTrue(shadowOf(context.getContentResolver()).getNotifiedUris().stream()
                .anyMatch(n -> n.uri.equals(switchUri)));

        assertEquals("[1, 1, row text, row text]",
                Arrays.toString(row(uri(DynamicPreferenceDataProvider.PREFERENCE, "row"))));

        // A key without a model is stored by the provider itself.
        Uri plain = uri(DynamicPreferenceDataProvider.LIST_PREFERENCE, "plain");
        // The list key has no model, so the provider keeps "b" itself and returns it in both
        // string columns.
        assertEquals(1, update(plain, "b"));
        assertEquals("[1, 1, b, b]", Arrays.toString(row(plain)));

        // An unknown type gets an empty cursor and no write.
        Uri unknown = uri("unknown", "switch");
        // An unknown type yields a cursor with no rows and an update count of 0.
        assertEquals(0, row(unknown).length);
        assertEquals(0, update(unknown, false));
    }

    @Test
    public void aCheckboxWithoutAModelAnswersItsStoredFlag() throws Exception {
        trustCaller();
        Uri checkbox = uri(DynamicPreferenceDataProvider.CHECKBOX_PREFERENCE, "plain");
        // The flag stored by the provider reads back as 1, in the same column where a model's
        // switch reports its state.
        assertEquals(1, update(checkbox, true));
        assertEquals("[1, 1, 1, ]", Arrays.toString(row(checkbox)));
    }

    @Test
    public void onlySystemOrReferenceSignedCallersAreAnswered() throws Exception {
        Uri switchUri = uri(DynamicPreferenceDataProvider.CHECKBOX_PREFERENCE, "switch");
        // With neither the system flag nor a matching signature, the query returns null and the
        // update changes nothing.
        assertNull(row(switchUri));
        assertEquals(0, update(switchUri, true));

        Signature signature = new Signature("0102");
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .signatures = new Signature[]{signature};
        // The reference package is installed with the same Signature as this app but without
        // FLAG_SYSTEM. The query is then answered with the switch's default row.
        PackageInfo reference = new PackageInfo();
        reference.packageName = "com.motorola.motosignature2.app";
        reference.signatures = new Signature[]{signature};
        shadowOf(context.getPackageManager()).installPackage(reference);
        assertEquals("[1, 1, 0, ]", Arrays.toString(row(switchUri)));
    }

    /**
     * A menu-item provider supplying a title and ids to remove. Its query answers one row with
     * title, visible and remove columns.
     */
    public static class Menu extends DynamicMenuItemDataProvider {
        @Override
        public String getTitle() {
            return "Gestures";
        }

        @Override
        public int[] getRemoveIds() {
            return new int[]{12, 34};
        }
    }

    @Test
    public void theMenuItemProviderAnswersItsItemToTrustedCallers() throws Exception {
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.example.menu";
        IContentProvider menu = Robolectric.buildContentProvider(Menu.class).create(info).get().getIContentProvider();
        Uri uri = Uri.parse("content://com.example.menu");
        // The caller is not yet marked as a system app, so the query gets no cursor.
        assertNull(menu.query(caller, uri, null, null, null));

        trustCaller();
        try (Cursor cursor = menu.query(caller, uri, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Gestures", cursor.getString(cursor.getColumnIndex("title")));
            assertEquals(1, cursor.getInt(cursor.getColumnIndex("visible")));
            // The ids {12, 34} are joined with | into one string.
            assertEquals("12|34", cursor.getString(cursor.getColumnIndex("remove")));
        }
    }
}
