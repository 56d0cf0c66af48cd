/*
 * Holds one static logger built from SignatureChecker's class and the TAP_TAP feature key's name.
 */
package app.security;

import app.device.Logger2;

import app.features.FeatureKey;

public abstract class TapTutorial {
    public static final Logger2 tapTutorialLogger =
            new Logger2(SignatureChecker.class, FeatureKey.TAP_TAP.name);
}
