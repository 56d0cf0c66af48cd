/*
 * Holds a shared logger tagged with DebugOptionsService's class.
 */
package app.ui.list;

import app.device.Logger2;

import com.motorola.actions.core.debug.DebugOptionsService;

public abstract class DebugOptionsHolder {
  public static final Logger2 debugLog = new Logger2(DebugOptionsService.class, "");
}
