/*
 * Lets each preference key be served by its own BasePrefDataModel object instead of the shared
 * SharedPreferences store. At onCreate it builds one instance of every class listed by
 * getPrefDataModels through a (Context, String) constructor, passing the context and authority,
 * and indexes the instances by getKey. Every overridden read, write and monitor method then
 * delegates to the model registered for the key and falls back to the base behaviour for any other
 * key. Until onCreate has run the map is empty, so all keys use the base behaviour.
 */
package com.motorola.extensions;

import android.content.Context;

import com.motorola.extensions.prefmodels.BasePrefDataModel;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class DynamicPreferenceDataProvider2 extends DynamicPreferenceDataProvider {
    private static final String TAG = "DPP2";
    /**
     * Filled only by initPrefModels; a later model with the same key replaces an earlier one.
     */
    private HashMap<String, BasePrefDataModel> mPrefDataModelsMap = new HashMap<>();

    /**
     * A class without a public (Context, String) constructor, or one whose constructor throws, is
     * skipped after its stack trace is printed. Its key then falls back to the base storage.
     */
    private void initPrefModels() {
        Iterator it = getPrefDataModels().iterator();
        while (it.hasNext()) {
            try {
                BasePrefDataModel prefModel = (BasePrefDataModel) ((Class) it.next()).getConstructor(new Class[]{Context.class, String.class}).newInstance(new Object[]{getContext(), getAuthority()});
                this.mPrefDataModelsMap.put(prefModel.getKey(), prefModel);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            } catch (IllegalArgumentException e3) {
                e3.printStackTrace();
            } catch (InvocationTargetException e4) {
                e4.printStackTrace();
            } catch (NoSuchMethodException e5) {
                e5.printStackTrace();
            }
        }
    }

    @Override
    public boolean getBoolean(String preferenceKey) {
        if (this.mPrefDataModelsMap.containsKey(preferenceKey)) {
            return this.mPrefDataModelsMap.get(preferenceKey).getBoolean();
        }
        return super.getBoolean(preferenceKey);
    }

    /**
     * Each listed class needs a public constructor taking (Context, String), and the String
     * receives getAuthority().
     */
    public abstract ArrayList<Class<? extends BasePrefDataModel>> getPrefDataModels();

    @Override
    public String getString(String preferenceKey) {
        if (this.mPrefDataModelsMap.containsKey(preferenceKey)) {
            return this.mPrefDataModelsMap.get(preferenceKey).getString();
        }
        return super.getString(preferenceKey);
    }

    @Override
    public boolean isEnabled(String preferenceKey) {
        if (this.mPrefDataModelsMap.containsKey(preferenceKey)) {
            return this.mPrefDataModelsMap.get(preferenceKey).isEnabled();
        }
        return super.isEnabled(preferenceKey);
    }

    @Override
    public boolean isVisible(String preferenceKey) {
        if (this.mPrefDataModelsMap.containsKey(preferenceKey)) {
            return this.mPrefDataModelsMap.get(preferenceKey).isVisible();
        }
        return super.isVisible(preferenceKey);
    }

    @Override
    public boolean onCreate() {
        // The base onCreate runs first, then the models are built, so getContext and getAuthority
        // are already usable when each model's constructor runs.
        super.onCreate();
        initPrefModels();
        return true;
    }

    @Override
    public void onStartMonitor(String preferenceKey) {
        // For a key with a model the base hook is not called; the model handles monitoring alone.
        if (this.mPrefDataModelsMap.containsKey(preferenceKey)) {
            this.mPrefDataModelsMap.get(preferenceKey).startMonitor();
        } else {
            super.onStartMonitor(preferenceKey);
        }
    }

    @Override
    public void onStopMonitor(String preferenceKey) {
        if (this.mPrefDataModelsMap.containsKey(preferenceKey)) {
            this.mPrefDataModelsMap.get(preferenceKey).stopMonitor();
        } else {
            super.onStopMonitor(preferenceKey);
        }
    }

    @Override
    public boolean putBoolean(String preferenceKey, boolean newValue) {
        if (this.mPrefDataModelsMap.containsKey(preferenceKey)) {
            return this.mPrefDataModelsMap.get(preferenceKey).putBoolean(newValue);
        }
        return super.putBoolean(preferenceKey, newValue);
    }

    @Override
    public boolean putString(String preferenceKey, String newValue) {
        if (this.mPrefDataModelsMap.containsKey(preferenceKey)) {
            return this.mPrefDataModelsMap.get(preferenceKey).putString(newValue);
        }
        return super.putString(preferenceKey, newValue);
    }
}
