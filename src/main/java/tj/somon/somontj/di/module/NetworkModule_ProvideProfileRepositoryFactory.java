/*
 * Dagger factory for ProfileRepository. get pulls an ApiService from its provider and hands it to
 * provideProfileRepository on the held NetworkModule. The static create and provideInstance let
 * the same path run without keeping a factory instance. Nothing is cached, so each get asks both
 * the provider and the module again, and a null repository fails the null check.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tj.somon.somontj.domain.profile.ProfileRepository;
import tj.somon.somontj.retrofit.ApiService;

public final class NetworkModule_ProvideProfileRepositoryFactory implements Factory<ProfileRepository> {
  private final NetworkModule module;

  private final Provider<ApiService> aApiServiceProvider;

  public NetworkModule_ProvideProfileRepositoryFactory(NetworkModule module, Provider<ApiService> aApiServiceProvider) {
    this.module = module;
    this.aApiServiceProvider = aApiServiceProvider;
  }

  @Override
  public ProfileRepository get() {
    return provideInstance(module, aApiServiceProvider);
  }

  public static ProfileRepository provideInstance(NetworkModule module, Provider<ApiService> aApiServiceProvider) {
    // The ApiService is fetched at call time, not in the constructor, so its binding is resolved
    // only when a repository is requested.
    return proxyProvideProfileRepository(module, aApiServiceProvider.get());
  }

  public static NetworkModule_ProvideProfileRepositoryFactory create(NetworkModule module, Provider<ApiService> aApiServiceProvider) {
    return new NetworkModule_ProvideProfileRepositoryFactory(module, aApiServiceProvider);
  }

  public static ProfileRepository proxyProvideProfileRepository(NetworkModule instance, ApiService aApiService) {
    return Preconditions.checkNotNull(instance.provideProfileRepository(aApiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
