/*
 * One click listener reused across many screens. The constructor's mode picks the action, target
 * is the object acted on and argument carries the extra input, each cast to the type that mode
 * expects. Modes cover the flash permission request, starting activities from settings fragments,
 * choosing an app in a dialog, picking an edge light color, saving vibration switches, forwarding
 * switch clicks and passing an option id to a callback. A mode paired with the wrong target or
 * argument type fails with ClassCastException only when the click happens.
 */
package jalnetor.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ToggleButton;

import app.blacklist.AppInfo;
import app.blacklist.AppViewHolder;
import app.blacklist.DialogAppAdapter;
import app.device.Logger2;
import app.device.VibrationUtils;
import app.dalnonor.DalnoNorConfigFragment;
import app.dalnonor.TagHolder;
import app.feature.settings.ToggleState;
import app.lorlelin.LorleLinSettingsFragment;
import app.taptap2.TapTapConfigurationFragment;
import app.lorlelin.ui.LorleLinAppsFragment;
import app.settings.ui.DalnoNorFragment;
import app.settings.ui.BelneTraVibrationFragment;
import app.settings.ui.FlipToMuteVibrationFragment;
import app.taptap.settings.OptionViewHolder;
import app.ui.binding.ButtonsTabBinding;

import common.MotorolaSettingsManager;
import common.UiUtils;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.motorola.actions.features.flashonchop.gesture.view.FlashOnChopPermissionsActivity;
import com.motorola.android.provider.MotorolaSettings;

import dalnonor.ColorOption;
import dalnonor.DalnoNor;

import kotlin.jvm.functions.Function1;

import app.preferences.PreferenceStore;

import java.util.Iterator;
import java.util.Map;

public final class MultiClickListener implements View.OnClickListener {
    // Selects which click action this listener performs.
    public final int mode;
    /**
     * The object the action runs on; its runtime type must match the cast made by the chosen mode.
     */
    public final Object target;
    /**
     * Extra input for the action, such as a permissions array, Intent, view holder, color option,
     * switch or binding, cast per mode.
     */
    public final Object argument;

    public MultiClickListener(Object target, int mode, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        Object argument = this.argument;
        Object target = this.target;
        // Values 0 to 9 each have their own branch; any other value, including negatives, falls to
        // the option-callback default.
        switch (this.mode) {
            case 0: {
                FlashOnChopPermissionsActivity activity = (FlashOnChopPermissionsActivity) target;
                Logger2 logger = FlashOnChopPermissionsActivity.LOG;
                // The flag is saved before the request is made, so it is stored whatever the user
                // answers.
                PreferenceStore.putBoolean("prc_dialog_shown", true);
                // Request code 1 is the code the activity receives with this request's result.
                activity.requestPermissions((String[]) argument, 1);
                activity.permissionDialog.cancel();
                return;
            }
            case 1:
                ((LorleLinSettingsFragment) target).startActivity((Intent) argument);
                return;
            case 2: {
                DialogAppAdapter adapter = (DialogAppAdapter) target;
                // The chosen app comes from the clicked row's holder, and the listener is told
                // before the dialog closes.
                AppInfo appInfo = ((AppViewHolder) argument).info;
                adapter.listener.onAppSelected(appInfo);
                adapter.dialog.dismiss();
                return;
            }
            case 3: {
                DalnoNorConfigFragment fragment = (DalnoNorConfigFragment) target;
                ColorOption selected = (ColorOption) argument;
                // Walks every color-to-button pair: the selected option's button is disabled, and
                // every other present button is unchecked and enabled.
                Iterator iterator = fragment.colorButtonMap().entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    ColorOption option = (ColorOption) entry.getKey();
                    ToggleButton button = (ToggleButton) entry.getValue();
                    // Options with no bound button are skipped.
                    if (button == null) {
                        continue;
                    }
                    if (option != selected) {
                        button.setChecked(false);
                        button.setEnabled(true);
                    } else {
                        // The active choice is disabled so it cannot be clicked again; its checked
                        // state is left as it is.
                        button.setEnabled(false);
                        TagHolder.LOG.log("ColorButtonPress - Active - Color " + selected + " set as active");
                    }
                }
                Logger2 dalnoNorLogger = DalnoNor.LOG;
                // Only five edge light colors are stored in the setting.
                int colorIndex = selected.index % 5;
                Logger2 settingsLogger = MotorolaSettingsManager.LOG;
                // For example, an option with index 7 stores 7 % 5 = 2, while indices 0 to 4 are
                // stored unchanged.
                MotorolaSettings.Secure.putInt(UiUtils.getSharedInstance().resolver, "edge_light_color", colorIndex);
                DalnoNor.LOG.log("SetDalnoNorColor - New Color = " + colorIndex);
                // Runs after the setting is written, so the views are refreshed once the new value
                // is stored.
                fragment.updateColorViews();
                TagHolder.LOG.log("ColorPicker - Clicked - Color " + selected + " selected by user");
                return;
            }
            case 4: {
                Logger2 logger = LorleLinAppsFragment.LOG;
                ((LorleLinAppsFragment) target).startActivity((Intent) argument);
                return;
            }
            case 5:
                ((DalnoNorFragment) target).onSwitchClicked((View) argument);
                return;
            case 6: {
                BelneTraVibrationFragment belneTraVibrationFragment = (BelneTraVibrationFragment) target;
                // The switch state is saved only when the feature is available and vibration is
                // not blocked; otherwise nothing is stored and the UI is not refreshed.
                if (belneTraVibrationFragment.isFeatureAvailable() && !VibrationUtils.isBlocked()) {
                    BelneTraVibrationFragment.saveVibrationEnabled(((MaterialSwitch) argument).isChecked());
                    belneTraVibrationFragment.refreshUi();
                }
                return;
            }
            case 7: {
                FlipToMuteVibrationFragment flipToMuteVibrationFragment = (FlipToMuteVibrationFragment) target;
                // Same rule as mode 6, except that availability here means the feature state is
                // exactly ENABLED.
                if (flipToMuteVibrationFragment.getFeatureState() == ToggleState.ENABLED && !VibrationUtils.isBlocked()) {
                    FlipToMuteVibrationFragment.saveVibrationEnabled(((MaterialSwitch) argument).isChecked());
                    flipToMuteVibrationFragment.refreshUi();
                }
                return;
            }
            case 8: {
                Logger2 logger = app.lorvonia.LorleLinAppsFragment.LOG;
                ((app.lorvonia.LorleLinAppsFragment) target).startActivity((Intent) argument);
                return;
            }
            case 9: {
                // The binding's second view is the switch passed on to the fragment.
                MaterialSwitch switchView = (MaterialSwitch) ((ButtonsTabBinding) argument).secondView;
                ((TapTapConfigurationFragment) target).onSwitchClicked(switchView);
                return;
            }
            default: {
                // Default mode: target is a one-argument callback and receives the clicked
                // holder's option id.
                Integer value = ((OptionViewHolder) argument).getOptionId();
                ((Function1) target).invoke(value);
                return;
            }
        }
    }
}
