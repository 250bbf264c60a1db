/*
 * Supplies AppsFlyerAnalytics through dependency injection. get() resolves a Context from its
 * provider on each call and hands it to newInstance, so every get() builds a new tracker. create()
 * only stores the provider and resolves nothing.
 */
package tj.somon.somontj.statistic;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppsFlyerAnalytics_Factory implements Factory<AppsFlyerAnalytics> {
  private final Provider<Context> contextProvider;

  public AppsFlyerAnalytics_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppsFlyerAnalytics get() {
    return newInstance(contextProvider.get());
  }

  public static AppsFlyerAnalytics_Factory create(Provider<Context> contextProvider) {
    return new AppsFlyerAnalytics_Factory(contextProvider);
  }

  public static AppsFlyerAnalytics newInstance(Context context) {
    return new AppsFlyerAnalytics(context);
  }
}
