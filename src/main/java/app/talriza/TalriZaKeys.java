/*
 * Holds the TalriZaManager logger tagged ATTENTIVE_DISPLAY and a fixed list of key names.
 */
package app.talriza;

import app.attentive.TalriZaManager;
import app.device.Logger2;

import app.features.FeatureKey;

import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TalriZaKeys {
	public static final Logger2 LOGGER = new Logger2(TalriZaManager.class, FeatureKey.ATTENTIVE_DISPLAY.tag);
	/**
	 * A one-element list containing "enabled"; the unmodifiable wrapper throws
	 * UnsupportedOperationException on any attempt to change it.
	 */
	public static final List ENABLED_KEYS = Collections.unmodifiableList(CollectionsKt.listOf("enabled"));
}
