/*
 * Supplies a TranslateApiService by passing a URL string and a RetrofitClient to
 * ApiServiceModule.provideTranslateApiService. The providers are stored at construction but
 * resolved only inside get(). The static method lets callers that already hold concrete values
 * skip the providers. Nothing is cached here, so the module method runs on every get().
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tj.somon.somontj.retrofit.RetrofitClient;
import tj.somon.somontj.retrofit.TranslateApiService;

public final class ApiServiceModule_ProvideTranslateApiServiceFactory
		implements Factory<TranslateApiService> {
  private final ApiServiceModule module;

  private final Provider<String> urlProvider;

  private final Provider<RetrofitClient> clientProvider;

  public ApiServiceModule_ProvideTranslateApiServiceFactory(
      ApiServiceModule module,
      Provider<String> urlProvider,
      Provider<RetrofitClient> clientProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public TranslateApiService get() {
    // The URL provider is resolved before the client provider on each call, following Java's
    // left-to-right argument evaluation.
    return provideTranslateApiService(module, urlProvider.get(), clientProvider.get());
  }

  public static ApiServiceModule_ProvideTranslateApiServiceFactory create(
      ApiServiceModule module,
      Provider<String> urlProvider,
      Provider<RetrofitClient> clientProvider) {
    return new ApiServiceModule_ProvideTranslateApiServiceFactory(
        module, urlProvider, clientProvider);
  }

  public static TranslateApiService provideTranslateApiService(
      ApiServiceModule instance, String url, RetrofitClient client) {
    // A null result from the module method fails with a NullPointerException at this point, not
    // later at the consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideTranslateApiService(url, client));
  }
}
