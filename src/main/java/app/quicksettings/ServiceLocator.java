package app.quicksettings;

import app.gesture.ServiceFactory;
import app.keys.LazyUtils;
import app.settings3.BaseFeature;

import kotlin.Lazy;
import metrics.MetricsManager;

public abstract class ServiceLocator {
  public static final Lazy<Object> lazyService =
      LazyUtils.lazy(new ServiceFactory(4));

  /**
   * Returns null when the manager holds no feature of that class or it is not a
   * LorleLinFeature.
   */
  public static LorleLinFeature getService() {
        BaseFeature feature = MetricsManager.getInstance().getMetrics(LorleLinFeature.class);
        return feature instanceof LorleLinFeature ? (LorleLinFeature) feature : null;
    }
}
