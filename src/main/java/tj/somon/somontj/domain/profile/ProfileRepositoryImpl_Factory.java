/*
 * Dagger factory for ProfileRepositoryImpl, built from three API services: ApiService,
 * AuthApiService and GlobalApiService. Each get takes one value from each provider and constructs
 * a new repository. create wraps the providers, and newInstance passes given services to the
 * constructor in that same order.
 */
package tj.somon.somontj.domain.profile;

import dagger.internal.Factory;
import javax.inject.Provider;
import tj.somon.somontj.retrofit.ApiService;
import tj.somon.somontj.retrofit.AuthApiService;
import tj.somon.somontj.retrofit.GlobalApiService;

public final class ProfileRepositoryImpl_Factory implements Factory<ProfileRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AuthApiService> authApiServiceProvider;

  private final Provider<GlobalApiService> globalApiServiceProvider;

  public ProfileRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider, Provider<AuthApiService> authApiServiceProvider, Provider<GlobalApiService> globalApiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.authApiServiceProvider = authApiServiceProvider;
    this.globalApiServiceProvider = globalApiServiceProvider;
  }

  @Override
  public ProfileRepositoryImpl get() {
    // Nothing is cached here, so each call produces a fresh repository; the services it receives
    // may still be shared if their providers are scoped.
    return newInstance(apiServiceProvider.get(), authApiServiceProvider.get(), globalApiServiceProvider.get());
  }

  public static ProfileRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider, Provider<AuthApiService> authApiServiceProvider, Provider<GlobalApiService> globalApiServiceProvider) {
    return new ProfileRepositoryImpl_Factory(apiServiceProvider, authApiServiceProvider, globalApiServiceProvider);
  }

  public static ProfileRepositoryImpl newInstance(ApiService apiService, AuthApiService authApiService, GlobalApiService globalApiService) {
    return new ProfileRepositoryImpl(apiService, authApiService, globalApiService);
  }
}
