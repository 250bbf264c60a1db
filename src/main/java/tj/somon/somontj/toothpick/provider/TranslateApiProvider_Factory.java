/*
 * Builds a new TranslateApiProvider on each get call from providers of an OkHttpClient, a Gson and
 * a base API URL string. It has the same shape as the ApiProvider factory: get delegates to the
 * static provideInstance, which resolves each provider once and passes the values in constructor
 * order.
 */
package tj.somon.somontj.toothpick.provider;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TranslateApiProvider_Factory implements Factory<TranslateApiProvider> {
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Gson> gsonProvider;

  private Provider<String> baseApiUrlProvider;

  public TranslateApiProvider_Factory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<String> baseApiUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.baseApiUrlProvider = baseApiUrlProvider;
  }

  @Override
  public TranslateApiProvider get() {
    return provideInstance(okHttpClientProvider, gsonProvider, baseApiUrlProvider);
  }

  public static TranslateApiProvider provideInstance(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider, Provider<String> baseApiUrlProvider) {
    // Each call resolves all three providers again, so nothing is shared between returned
    // instances by this factory.
    return new TranslateApiProvider(okHttpClientProvider.get(), gsonProvider.get(), baseApiUrlProvider.get());
  }
}
