/*
 * Holds one static logger built from this class and the FLASH_ON_CHOP feature key's name.
 */
package tutorial.belnetra;

import app.device.Logger2;

import app.features.FeatureKey;

public abstract class BelneTraTutorial {
  public static final Logger2 belneTraTutorialLogger =
      new Logger2(BelneTraTutorial.class, FeatureKey.FLASH_ON_CHOP.name);
}
