/*
 * Opens a feature's detail screen from the settings list. It picks the feature by type and starts
 * SettingsActivity with a transition from the fragment's host activity.
 */
package app.feature.settings;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.actions.support.FeatureType;

import com.motorola.actions.ui.settings.SettingsActivity;

public final class GestureToggleAction {

  public final SettingsActivity.SettingsListFragment activity;
  public final int type;

  public GestureToggleAction(SettingsActivity.SettingsListFragment activity, int type) {
    this.type = type;
    this.activity = activity;
  }

  public final void applySetting() {
    // Type 0 opens flash on chop, 1 attentive display, 2 the literal index 1, and 3 flip to DND;
    // any other value, negatives included, falls to pickup to stop ringing.
    switch (type) {
      case 0:
        {
          Intent intent = SettingsActivity.createDetailIntent(FeatureType.FLASH_ON_CHOP.ordinal());
          // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
          SettingsActivity.startWithTransition(intent, (AppCompatActivity) activity.getActivity());
          break;
        }
      case 1:
        {
          Intent intent = SettingsActivity.createDetailIntent(FeatureType.ATTENTIVE_DISPLAY.ordinal());
          SettingsActivity.startWithTransition(intent, (AppCompatActivity) activity.getActivity());
          break;
        }
      case 2:
        {
          FeatureType featureType = FeatureType.NOT_VALID;
          // Unlike the other cases, this passes the literal index 1 rather than an ordinal taken
          // from the enum.
          Intent intent = SettingsActivity.createDetailIntent(1);
          SettingsActivity.startWithTransition(intent, (AppCompatActivity) activity.getActivity());
          break;
        }
      case 3:
        {
          Intent intent = SettingsActivity.createDetailIntent(FeatureType.FLIP_TO_DND.ordinal());
          SettingsActivity.startWithTransition(intent, (AppCompatActivity) activity.getActivity());
          break;
        }
      default:
        {
          Intent intent = SettingsActivity.createDetailIntent(FeatureType.PICKUP_TO_STOP_RINGING.ordinal());
          SettingsActivity.startWithTransition(intent, (AppCompatActivity) activity.getActivity());
        }
    }
  }
}
