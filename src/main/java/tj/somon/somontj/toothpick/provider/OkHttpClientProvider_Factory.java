/*
 * Builds an OkHttpClientProvider from an Android Context and a PrefManager, both held as
 * providers. get forwards to the static provideInstance, which calls each provider once per
 * invocation. As a result, every get yields a new OkHttpClientProvider.
 */
package tj.somon.somontj.toothpick.provider;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import tj.somon.somontj.model.system.PrefManager;

public final class OkHttpClientProvider_Factory implements Factory<OkHttpClientProvider> {
  private Provider<Context> contextProvider;

  private Provider<PrefManager> prefManagerProvider;

  public OkHttpClientProvider_Factory(
      Provider<Context> contextProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.contextProvider = contextProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public OkHttpClientProvider get() {
    return provideInstance(contextProvider, prefManagerProvider);
  }

  public static OkHttpClientProvider provideInstance(Provider<Context> contextProvider,
      Provider<PrefManager> prefManagerProvider) {
    // The Context is resolved before the PrefManager, matching the order of the constructor's
    // parameters.
    return new OkHttpClientProvider(contextProvider.get(), prefManagerProvider.get());
  }
}
