package app.quicksettings;

import app.gesture.ServiceFactory;
import app.keys.LazyUtils;
import app.settings3.BaseFeature;

import kotlin.Lazy;

public abstract class ServiceLocator {
  public static final Lazy lazyService =
      LazyUtils.lazy(new ServiceFactory(4));

  /**
   * Returns null when the manager holds no feature of that class or it is not a
   * LorleLinFeature.
   */
  public static LorleLinFeature getService() {
        Lazy manager = app.settings3.ServiceLocator.services;
        BaseFeature feature = app.settings3.ServiceLocator.getInstance().getFeature(LorleLinFeature.class);
        return feature instanceof LorleLinFeature ? (LorleLinFeature) feature : null;
    }
}
