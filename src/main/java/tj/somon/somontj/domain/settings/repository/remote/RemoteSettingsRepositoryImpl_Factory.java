/*
 * Supplies RemoteSettingsRepositoryImpl to Dagger from three providers: the main API service, the
 * currency API service and an Android Context. Nothing is resolved until get(), which reads each
 * provider once and builds a new repository through newInstance. A caller that already holds the
 * three values can use newInstance directly.
 */
package tj.somon.somontj.domain.settings.repository.remote;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import tj.somon.somontj.retrofit.ApiCurrencyService;
import tj.somon.somontj.retrofit.ApiService;

public final class RemoteSettingsRepositoryImpl_Factory implements Factory<RemoteSettingsRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ApiCurrencyService> apiCurrencyServiceProvider;

  private final Provider<Context> contextProvider;

  public RemoteSettingsRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider, Provider<ApiCurrencyService> apiCurrencyServiceProvider, Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.apiCurrencyServiceProvider = apiCurrencyServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoteSettingsRepositoryImpl get() {
    // The providers are read on every call, so two get() calls yield two repositories; whether
    // those share one ApiService or Context depends on what the providers return.
    return newInstance(apiServiceProvider.get(), apiCurrencyServiceProvider.get(), contextProvider.get());
  }

  public static RemoteSettingsRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider, Provider<ApiCurrencyService> apiCurrencyServiceProvider, Provider<Context> contextProvider) {
    return new RemoteSettingsRepositoryImpl_Factory(apiServiceProvider, apiCurrencyServiceProvider, contextProvider);
  }

  public static RemoteSettingsRepositoryImpl newInstance(ApiService apiService, ApiCurrencyService apiCurrencyService, Context context) {
    return new RemoteSettingsRepositoryImpl(apiService, apiCurrencyService, context);
  }
}
