package tj.somon.somontj.statistic;

import dagger.internal.Factory;

/**
 * Supplies YandexAnalytics, which takes no dependencies. create() hands out one shared factory
 * from a lazily loaded holder class, yet every get() call constructs a fresh YandexAnalytics.
 */
public final class YandexAnalytics_Factory implements Factory<YandexAnalytics> {
  @Override
  public YandexAnalytics get() {
    return newInstance();
  }

  public static YandexAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static YandexAnalytics newInstance() {
    return new YandexAnalytics();
  }

  private static final class InstanceHolder {
    private static final YandexAnalytics_Factory INSTANCE = new YandexAnalytics_Factory();
  }
}
