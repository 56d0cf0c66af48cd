/*
 * Declares no members, so it behaves exactly like the gestures package class it extends, exposed
 * under the security package.
 */
package com.motorola.actions.ui.androidsettings.security;

public class AndroidSettingsActivityMiteTia extends com.motorola.actions.ui.androidsettings.gestures.AndroidSettingsActivityMiteTia {
}
