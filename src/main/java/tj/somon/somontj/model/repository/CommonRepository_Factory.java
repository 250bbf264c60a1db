/*
 * Builds CommonRepository objects from providers of ApiService and PaymentApiService, which the
 * constructor or create stores as final fields. Each get resolves both providers and passes them
 * to newInstance in that order, giving a new repository every time.
 */
package tj.somon.somontj.model.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.retrofit.ApiService;
import tj.somon.somontj.retrofit.PaymentApiService;

public final class CommonRepository_Factory implements Factory<CommonRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PaymentApiService> paymentApiServiceProvider;

  public CommonRepository_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<PaymentApiService> paymentApiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.paymentApiServiceProvider = paymentApiServiceProvider;
  }

  @Override
  public CommonRepository get() {
    return newInstance(apiServiceProvider.get(), paymentApiServiceProvider.get());
  }

  public static CommonRepository_Factory create(
      Provider<ApiService> apiServiceProvider,
      Provider<PaymentApiService> paymentApiServiceProvider) {
    // Adds nothing beyond the constructor; the providers are stored unchecked.
    return new CommonRepository_Factory(apiServiceProvider, paymentApiServiceProvider);
  }

  public static CommonRepository newInstance(
      ApiService apiService, PaymentApiService paymentApiService) {
    // For callers that already hold both services and need no providers.
    return new CommonRepository(apiService, paymentApiService);
  }
}
