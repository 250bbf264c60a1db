/*
 * Supplies a TokenProvider by passing the Application from applicationProvider to
 * ProvidersModule.tokenProvider. The Application is resolved on each get(), and the static method
 * accepts one directly. NetworkModule_OkhttpClientFactory takes a TokenProvider as one of its
 * inputs. Nothing is cached, so every get() asks the module again.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tj.somon.somontj.Application;
import tj.somon.somontj.di.TokenProvider;

public final class ProvidersModule_TokenProviderFactory implements Factory<TokenProvider> {
  private final ProvidersModule module;

  private final Provider<Application> applicationProvider;

  public ProvidersModule_TokenProviderFactory(
      ProvidersModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TokenProvider get() {
    // The Application provider is resolved on each call rather than at construction.
    return tokenProvider(module, applicationProvider.get());
  }

  public static ProvidersModule_TokenProviderFactory create(
      ProvidersModule module, Provider<Application> applicationProvider) {
    return new ProvidersModule_TokenProviderFactory(module, applicationProvider);
  }

  public static TokenProvider tokenProvider(ProvidersModule instance, Application application) {
    // A null TokenProvider from the module method fails with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.tokenProvider(application));
  }
}
