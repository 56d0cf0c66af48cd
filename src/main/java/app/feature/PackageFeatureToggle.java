package app.feature;

import app.device.ActionsRegistry;

import kotlin.collections.ArraysKt;

public abstract class PackageFeatureToggle extends FeatureBase {

    /**
     * Consolidates the verification between the UI status and the ignored packages
     *
     * @param packageName String value of the current package
     * @param status      Boolean status of the UI
     * @return Int value that correspond to the final status of the feature
     */
    public final int checkPackage(String packageName, boolean status) {
        ActionsRegistry.logger.error("Checking package " + packageName);
        // An ignored package stores the UI status with source "m" and always returns 1. Any other
        // package leaves the final value to the subclass's resolveValue.
        if (ArraysKt.contains(ActionsRegistry.ignoredPackages, packageName)) {
            PackageFeatureLogs.logger.debug("Updating feature value from ignore UI");
            setEnabled("m", status);
            return 1;
        } else {
            PackageFeatureLogs.logger.debug("Updating feature value considering UI");
            return resolveValue(status);
        }
    }

}
