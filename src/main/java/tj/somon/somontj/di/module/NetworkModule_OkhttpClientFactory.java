/*
 * Builds the OkHttpClient by collecting five dependencies from providers and passing them to
 * NetworkModule.okhttpClient: the Application, the Cache, the TokenProvider, the DeviceIdProvider
 * and the VigoSessionProvider. All five providers are stored at construction and resolved only
 * inside get(), so this factory can be created before any of those objects exist. The static
 * okhttpClient serves callers that already hold the five values. No client is kept here, so every
 * get() calls the module method again.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import tj.somon.somontj.Application;
import tj.somon.somontj.di.DeviceIdProvider;
import tj.somon.somontj.di.TokenProvider;
import tj.somon.somontj.di.VigoSessionProvider;

public final class NetworkModule_OkhttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<TokenProvider> tokenProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<VigoSessionProvider> vigoSessionProvider;

  public NetworkModule_OkhttpClientFactory(
      NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<Cache> cacheProvider,
      Provider<TokenProvider> tokenProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<VigoSessionProvider> vigoSessionProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.cacheProvider = cacheProvider;
    this.tokenProvider = tokenProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.vigoSessionProvider = vigoSessionProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are resolved left to right on each call: application, cache, token, device id,
    // then session. Any failure in an earlier provider stops the later ones from running.
    return okhttpClient(
        module,
        applicationProvider.get(),
        cacheProvider.get(),
        tokenProvider.get(),
        deviceIdProvider.get(),
        vigoSessionProvider.get());
  }

  public static NetworkModule_OkhttpClientFactory create(
      NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<Cache> cacheProvider,
      Provider<TokenProvider> tokenProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<VigoSessionProvider> vigoSessionProvider) {
    // The provider order passed here must match the constructor's parameter order, as all but one
    // share only the Provider type shape.
    return new NetworkModule_OkhttpClientFactory(
        module,
        applicationProvider,
        cacheProvider,
        tokenProvider,
        deviceIdProvider,
        vigoSessionProvider);
  }

  public static OkHttpClient okhttpClient(
      NetworkModule instance,
      Application application,
      Cache cache,
      TokenProvider tokenProvider,
      DeviceIdProvider deviceIdProvider,
      VigoSessionProvider vigoSessionProvider) {
    // A null client from the module method is turned into a NullPointerException instead of
    // reaching the injection site.
    return Preconditions.checkNotNullFromProvides(
        instance.okhttpClient(
            application, cache, tokenProvider, deviceIdProvider, vigoSessionProvider));
  }
}
