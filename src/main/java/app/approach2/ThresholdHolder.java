/*
 * Holds one shared ThresholdValue built from 25 for this package.
 */
package app.approach2;

import app.common.ThresholdValue;

public abstract class ThresholdHolder {
    public static final ThresholdValue THRESHOLD = new ThresholdValue(25);
}
