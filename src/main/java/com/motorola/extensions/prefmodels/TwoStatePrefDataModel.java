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

    /**
     * The key holds the switch's boolean, so the summary that a query publishes beside it is the
     * default string, not a read of that key.
     */
    @Override
    public String getString() {
        return getDefaultString();
    }
}
