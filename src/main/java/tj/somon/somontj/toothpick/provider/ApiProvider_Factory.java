/*
 * Builds a new ApiProvider on every get call from three injected providers: an OkHttpClient, a
 * Gson and a base API URL string. get delegates to the static provideInstance. That method
 * resolves each provider once per call and passes the three values to the ApiProvider constructor
 * in that order.
 */
package tj.somon.somontj.toothpick.provider;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiProvider_Factory implements Factory<ApiProvider> {
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Gson> gsonProvider;

  private Provider<String> baseApiUrlProvider;

  public ApiProvider_Factory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<String> baseApiUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.baseApiUrlProvider = baseApiUrlProvider;
  }

  @Override
  public ApiProvider get() {
    return provideInstance(okHttpClientProvider, gsonProvider, baseApiUrlProvider);
  }

  public static ApiProvider provideInstance(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider, Provider<String> baseApiUrlProvider) {
    // Nothing is cached here, so every call asks each provider again and creates a fresh
    // ApiProvider.
    return new ApiProvider(okHttpClientProvider.get(), gsonProvider.get(), baseApiUrlProvider.get());
  }
}
