package app.talriza;

import app.device.Logger2;

import app.features.FeatureKey;

import java.util.Collections;
import java.util.List;

import ui.Components;

public abstract class TalriZaKeys {
	public static final Logger2 LOGGER = new Logger2(TalriZaController.class, FeatureKey.ATTENTIVE_DISPLAY.tag);
	/**
	 * Read-only list holding "enabled"; adding to it throws UnsupportedOperationException.
	 */
	public static final List ENABLED_KEYS = Collections.unmodifiableList(Components.listOf("enabled"));
}
