/*
 * Provides a String computed by ApiServiceModule.getWithoutVersionUrl from a PrefManager. The
 * PrefManager comes from a provider, and the module is queried again on every get call.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tj.somon.somontj.model.system.PrefManager;

public final class ApiServiceModule_GetWithoutVersionUrlFactory implements Factory<String> {
  private final ApiServiceModule module;

  private final Provider<PrefManager> prefManagerProvider;

  public ApiServiceModule_GetWithoutVersionUrlFactory(ApiServiceModule module,
      Provider<PrefManager> prefManagerProvider) {
    this.module = module;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public String get() {
    // The PrefManager is resolved first and passed straight to the module; no result is kept
    // between calls.
    return getWithoutVersionUrl(module, prefManagerProvider.get());
  }

  public static ApiServiceModule_GetWithoutVersionUrlFactory create(ApiServiceModule module,
      Provider<PrefManager> prefManagerProvider) {
    return new ApiServiceModule_GetWithoutVersionUrlFactory(module, prefManagerProvider);
  }

  public static String getWithoutVersionUrl(ApiServiceModule instance, PrefManager prefManager) {
    // A null URL from the module throws a NullPointerException here instead of reaching whatever
    // consumes the String.
    return Preconditions.checkNotNullFromProvides(instance.getWithoutVersionUrl(prefManager));
  }
}
