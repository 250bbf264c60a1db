/*
 * Builds RemoteSettingsRepository instances for dependency injection. The three providers given to
 * create are stored. On each get they are asked for an ApiService, an ApiCurrencyService and a
 * Context, which newInstance passes straight to the repository constructor. The factory keeps no
 * instance, so every get call yields a new repository.
 */
package tj.somon.somontj.domain.settings.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.retrofit.ApiCurrencyService;
import tj.somon.somontj.retrofit.ApiService;

public final class RemoteSettingsRepository_Factory implements Factory<RemoteSettingsRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ApiCurrencyService> apiCurrencyServiceProvider;

  private final Provider<Context> contextProvider;

  public RemoteSettingsRepository_Factory(Provider<ApiService> apiServiceProvider,
      Provider<ApiCurrencyService> apiCurrencyServiceProvider, Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.apiCurrencyServiceProvider = apiCurrencyServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoteSettingsRepository get() {
    // Arguments are fetched in the constructor's parameter order, with one provider call each per
    // get.
    return newInstance(apiServiceProvider.get(), apiCurrencyServiceProvider.get(), contextProvider.get());
  }

  public static RemoteSettingsRepository_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<ApiCurrencyService> apiCurrencyServiceProvider, Provider<Context> contextProvider) {
    return new RemoteSettingsRepository_Factory(apiServiceProvider, apiCurrencyServiceProvider, contextProvider);
  }

  /**
   * Lets code that already holds the dependencies build a repository without the providers; no
   * null checks are done.
   */
  public static RemoteSettingsRepository newInstance(ApiService apiService,
      ApiCurrencyService apiCurrencyService, Context context) {
    return new RemoteSettingsRepository(apiService, apiCurrencyService, context);
  }
}
