/*
 * Builds PermissionsRepository objects around an ApiService taken from a provider, stored as a
 * final field by the constructor or create. Each get resolves the provider afresh and returns a
 * new repository.
 */
package tj.somon.somontj.model.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.retrofit.ApiService;

public final class PermissionsRepository_Factory implements Factory<PermissionsRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public PermissionsRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PermissionsRepository get() {
    return newInstance(apiServiceProvider.get());
  }

  public static PermissionsRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new PermissionsRepository_Factory(apiServiceProvider);
  }

  /**
   * Builds the repository directly from an already resolved service, without a factory instance.
   */
  public static PermissionsRepository newInstance(ApiService apiService) {
    return new PermissionsRepository(apiService);
  }
}
