/*
 * Summary preference for the game-mode actions group whose visibility depends on the switches the
 * provider lists. isVisible builds a fresh provider, constructs each listed class reflectively
 * with the context and a null string, and reports visible at the first two-state model that is
 * itself visible. Construction failures are logged and the loop goes on to the next class, so one
 * bad class does not hide the entry.
 */
package com.motorola.actions.core.gamemode.dynamicpreference;

import android.content.Context;

import app.device.Logger2;

import com.motorola.extensions.prefmodels.BasePrefDataModel;
import com.motorola.extensions.prefmodels.SimplePrefDataModel;
import com.motorola.extensions.prefmodels.TwoStatePrefDataModel;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

public class ForbidMotoActionsSimplePref extends SimplePrefDataModel {
    private static final String KEY_FORBID_MOTOACTIONS = "key_moto_actions";
    private static final Logger2 LOGGER = new Logger2(ForbidMotoActionsSimplePref.class, "");

    private Context mContext;

    public ForbidMotoActionsSimplePref(Context context, String str) {
        super(context, str);
        // Kept for resolving the display string and for constructing the listed models in
        // isVisible.
        this.mContext = context;
    }

    @Override
    public String getKey() {
        return KEY_FORBID_MOTOACTIONS;
    }

    @Override
    public String getString() {
        // The text comes from the app's string resources by that numeric id.
        return this.mContext.getString(2131952342);
    }

    @Override
    public boolean isVisible() {
        // A new provider per call fills its own list, so each visibility check rebuilds the six
        // classes.
        Iterator<Class<? extends BasePrefDataModel>> it = new MotoActionsDynamicPreferenceProvider().getPrefDataModels().iterator();
        while (it.hasNext()) {
            try {
                // Every listed class needs a public (Context, String) constructor; one without it
                // throws NoSuchMethodException, which is logged below.
                BasePrefDataModel newInstance = it.next().getConstructor(Context.class, String.class)
                        .newInstance(this.mContext, null);

                // This class appears in the list too, but it is not a TwoStatePrefDataModel, so
                // its instance is skipped; the result is false only when no two-state switch is
                // visible.
                if ((newInstance instanceof TwoStatePrefDataModel) && newInstance.isVisible()) {
                    return true;
                }
            } catch (NoSuchMethodException | IllegalAccessException |
                     InstantiationException | InvocationTargetException e) {
                LOGGER.errorWithThrowable("Error getting MotoActionsDynamicPreferenceProvider", e);
            }
        }
        return false;
    }
}
