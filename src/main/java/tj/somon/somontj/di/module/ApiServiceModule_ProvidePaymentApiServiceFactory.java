/*
 * Provides a PaymentApiService by passing a URL String and a RetrofitClient, both taken from
 * providers, to ApiServiceModule.providePaymentApiService. Several factories in this package
 * supply a plain String, so which URL is used depends on the provider given to create.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tj.somon.somontj.retrofit.PaymentApiService;
import tj.somon.somontj.retrofit.RetrofitClient;

public final class ApiServiceModule_ProvidePaymentApiServiceFactory implements Factory<PaymentApiService> {
  private final ApiServiceModule module;

  private final Provider<String> urlProvider;

  private final Provider<RetrofitClient> clientProvider;

  public ApiServiceModule_ProvidePaymentApiServiceFactory(ApiServiceModule module,
      Provider<String> urlProvider, Provider<RetrofitClient> clientProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public PaymentApiService get() {
    // The URL is resolved before the client, and the module is asked again on every call; this
    // class keeps no service.
    return providePaymentApiService(module, urlProvider.get(), clientProvider.get());
  }

  public static ApiServiceModule_ProvidePaymentApiServiceFactory create(ApiServiceModule module,
      Provider<String> urlProvider, Provider<RetrofitClient> clientProvider) {
    return new ApiServiceModule_ProvidePaymentApiServiceFactory(module, urlProvider, clientProvider);
  }

  public static PaymentApiService providePaymentApiService(ApiServiceModule instance, String url,
      RetrofitClient client) {
    // A null service from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentApiService(url, client));
  }
}
