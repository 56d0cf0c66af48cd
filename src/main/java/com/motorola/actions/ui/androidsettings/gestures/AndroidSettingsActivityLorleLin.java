/*
 * Declares no members, so it behaves exactly like the display package class it extends, exposed
 * under the gestures package.
 */
package com.motorola.actions.ui.androidsettings.gestures;

public final class AndroidSettingsActivityLorleLin extends com.motorola.actions.ui.androidsettings.display.AndroidSettingsActivityLorleLin {
}
