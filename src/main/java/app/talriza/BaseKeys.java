/*
 * Holds one shared Logger2 created for the StatsKey class.
 */
package app.talriza;

import app.device.Logger2;

public abstract class BaseKeys {
	public static final Logger2 LOGGER = new Logger2(StatsKey.class, "");
}
