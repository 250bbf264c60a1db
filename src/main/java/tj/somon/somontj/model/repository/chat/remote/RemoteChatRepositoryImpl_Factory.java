/*
 * Builds RemoteChatRepositoryImpl objects for Dagger from one ApiService provider: create wraps
 * the provider, and newInstance calls the constructor with a resolved ApiService.
 */
package tj.somon.somontj.model.repository.chat.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.retrofit.ApiService;

/**
 * Dagger factory. Each get() builds a new RemoteChatRepositoryImpl around the provider's current ApiService.
 */
public final class RemoteChatRepositoryImpl_Factory implements Factory<RemoteChatRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  public RemoteChatRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RemoteChatRepositoryImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  public static RemoteChatRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new RemoteChatRepositoryImpl_Factory(apiServiceProvider);
  }

  /**
   * Skips the provider, so a caller holding an ApiService can build the repository directly; no
   * instance is cached here or in get().
   */
  public static RemoteChatRepositoryImpl newInstance(ApiService apiService) {
    return new RemoteChatRepositoryImpl(apiService);
  }
}
