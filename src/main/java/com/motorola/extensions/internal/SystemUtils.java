/*
 * Decides whether a package is a system app or shares a signing certificate with either of two
 * reference packages, for a named package or for the caller of a ContentProvider. The provider
 * check looks up the caller and hands it to isSystemOrMotoApp, and every failure path returns
 * false.
 */
package com.motorola.extensions.internal;

import android.content.ContentProvider;
import android.content.pm.PackageManager;

public class SystemUtils {
    private static final String COMMON2_CERT_MOTO_PKG_REFERENCE = "com.motorola.motosignature2.app";
    private static final String COMMON_CERT_MOTO_PKG_REFERENCE = "com.motorola.motosignature.app";

    public static boolean isCallingSystemOrMotoApp(ContentProvider provider) {
        try {
            PackageManager pm = provider.getContext().getPackageManager();
            String caller = provider.getCallingPackage();
            // A null calling package, or a SecurityException from either lookup, yields false.
            if (caller != null) {
                return isSystemOrMotoApp(pm, caller);
            }
            return false;
        } catch (SecurityException e) {
            return false;
        }
    }

    public static boolean isSystemOrMotoApp(PackageManager pm, String packageName) {
        try {
            // Signatures are compared only when bit 1 of the application flags is clear; if that
            // bit is set, the method returns true at once.
            if ((pm.getApplicationInfo(packageName, 0).flags & 1) <= 0) {
                int returnCode = pm.checkSignatures(COMMON_CERT_MOTO_PKG_REFERENCE, packageName);
                // A result of 0 from either comparison returns true, and the second reference
                // package is checked only when the first does not give 0.
                if ((returnCode == 0) || pm.checkSignatures(COMMON2_CERT_MOTO_PKG_REFERENCE,
                        packageName) == 0) {
                    return true;
                }

                return false;
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed counts as neither.
            return false;
        }
    }

}
