/*
 * Holds the shared logger tagged with the package feature toggle class.
 */
package app.feature;

import app.device.Logger2;

public abstract class PackageFeatureLogs {

    public static final Logger2 logger = new Logger2(PackageFeatureToggle.class, "");

}
