/*
 * Provides a String computed by ApiServiceModule.getBaseUrl from a PrefManager. The PrefManager
 * comes from a provider, and the result is rejected if it is null.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tj.somon.somontj.model.system.PrefManager;

public final class ApiServiceModule_GetBaseUrlFactory implements Factory<String> {
  private final ApiServiceModule module;

  private final Provider<PrefManager> prefManagerProvider;

  public ApiServiceModule_GetBaseUrlFactory(ApiServiceModule module,
      Provider<PrefManager> prefManagerProvider) {
    this.module = module;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public String get() {
    // A PrefManager is fetched and the module is queried again on every call; this class keeps no
    // earlier result.
    return getBaseUrl(module, prefManagerProvider.get());
  }

  public static ApiServiceModule_GetBaseUrlFactory create(ApiServiceModule module,
      Provider<PrefManager> prefManagerProvider) {
    return new ApiServiceModule_GetBaseUrlFactory(module, prefManagerProvider);
  }

  public static String getBaseUrl(ApiServiceModule instance, PrefManager prefManager) {
    // A null URL from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.getBaseUrl(prefManager));
  }
}
