package com.motorola.extensions.prefmodels;

import android.content.Context;

import com.motorola.extensions.DynamicPreferenceDataProvider;

/**
 * A switch: a boolean value published under the checkbox preference type.
 */
public abstract class TwoStatePrefDataModel extends BasePrefDataModel {
    public TwoStatePrefDataModel(Context context, String authority) {
        super(context, authority);
    }

    @Override
    public String getPrefType() {
        return DynamicPreferenceDataProvider.CHECKBOX_PREFERENCE;
    }
}
