/*
 * Declares no members, so it behaves exactly like the gestures package class it extends, exposed
 * under the display package.
 */
package com.motorola.actions.ui.androidsettings.display;

public final class AndroidSettingsActivitySplitScreen extends com.motorola.actions.ui.androidsettings.gestures.AndroidSettingsActivitySplitScreen {
}
