package app.quicksettings;

import app.gesture.ServiceFactory;
import app.keys.LazyUtils;
import app.settings3.BaseFeature;
import app.settings3.FeatureManager;

import m8.l_2;

public abstract class ServiceLocator {
  public static final l_2 lazyService =
      LazyUtils.lazy(new ServiceFactory(4));

  /**
   * Returns null when the manager holds no feature of that class or it is not a
   * LorleLinFeature.
   */
  public static LorleLinFeature getService() {
        l_2 manager = FeatureManager.instance;
        BaseFeature feature = LazyUtils.getFeatureManager().getFeature(LorleLinFeature.class);
        return feature instanceof LorleLinFeature ? (LorleLinFeature) feature : null;
    }
}
