/*
 * Declares no members, so it behaves exactly like the gestures package class it extends, exposed
 * under the sound package.
 */
package com.motorola.actions.ui.androidsettings.sound;

public final class AndroidSettingsActivityFTM extends com.motorola.actions.ui.androidsettings.gestures.AndroidSettingsActivityFTM {
}
