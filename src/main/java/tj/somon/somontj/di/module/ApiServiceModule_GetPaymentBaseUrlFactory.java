/*
 * Provides a String computed by ApiServiceModule.getPaymentBaseUrl from a PrefManager. The
 * PrefManager comes from a provider, and the module is queried again on every get call.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tj.somon.somontj.model.system.PrefManager;

public final class ApiServiceModule_GetPaymentBaseUrlFactory implements Factory<String> {
  private final ApiServiceModule module;

  private final Provider<PrefManager> prefManagerProvider;

  public ApiServiceModule_GetPaymentBaseUrlFactory(ApiServiceModule module,
      Provider<PrefManager> prefManagerProvider) {
    this.module = module;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public String get() {
    // The PrefManager is resolved first and then passed straight to the module; no result is
    // cached.
    return getPaymentBaseUrl(module, prefManagerProvider.get());
  }

  public static ApiServiceModule_GetPaymentBaseUrlFactory create(ApiServiceModule module,
      Provider<PrefManager> prefManagerProvider) {
    return new ApiServiceModule_GetPaymentBaseUrlFactory(module, prefManagerProvider);
  }

  public static String getPaymentBaseUrl(ApiServiceModule instance, PrefManager prefManager) {
    // A null URL from the module throws a NullPointerException here, before it reaches a consumer.
    return Preconditions.checkNotNullFromProvides(instance.getPaymentBaseUrl(prefManager));
  }
}
