/*
 * Builds a new PaymentApiProvider on each get call from providers of an OkHttpClient, a Gson and a
 * URL string. get delegates to the static provideInstance, which resolves all three providers once
 * per call and passes them to the constructor in that order.
 */
package tj.somon.somontj.toothpick.provider;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PaymentApiProvider_Factory implements Factory<PaymentApiProvider> {
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Gson> gsonProvider;

  private Provider<String> urlProvider;

  public PaymentApiProvider_Factory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<String> urlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public PaymentApiProvider get() {
    return provideInstance(okHttpClientProvider, gsonProvider, urlProvider);
  }

  public static PaymentApiProvider provideInstance(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider, Provider<String> urlProvider) {
    // The URL comes from its own provider, separate from the base API URL used by
    // ApiProvider_Factory.
    return new PaymentApiProvider(okHttpClientProvider.get(), gsonProvider.get(), urlProvider.get());
  }
}
