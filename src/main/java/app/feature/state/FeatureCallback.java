/*
 * Declares two no-argument hooks, onActivate and onDeactivate, for implementers to fill.
 */
package app.feature.state;

public interface FeatureCallback {
	void onActivate();

	void onDeactivate();
}
