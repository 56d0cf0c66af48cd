package com.motorola.extensions.prefmodels;

import android.content.Context;

import com.motorola.extensions.DynamicPreferenceDataProvider;

/**
 * A plain preference row: a string value published under the preference type.
 */
public abstract class SimplePrefDataModel extends BasePrefDataModel {
    public SimplePrefDataModel(Context context, String authority) {
        super(context, authority);
    }

    @Override
    public String getPrefType() {
        return DynamicPreferenceDataProvider.PREFERENCE;
    }
}
