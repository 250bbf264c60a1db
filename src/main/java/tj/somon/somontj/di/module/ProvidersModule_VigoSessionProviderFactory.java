/*
 * Supplies a VigoSessionProvider by handing the Application from applicationProvider to
 * ProvidersModule.vigoSessionProvider. The Application is read lazily inside get(), and the static
 * method covers callers that already hold it. NetworkModule_OkhttpClientFactory consumes this
 * value when building the HTTP client. No instance is kept here between calls.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tj.somon.somontj.Application;
import tj.somon.somontj.di.VigoSessionProvider;

public final class ProvidersModule_VigoSessionProviderFactory implements Factory<VigoSessionProvider> {
  private final ProvidersModule module;

  private final Provider<Application> applicationProvider;

  public ProvidersModule_VigoSessionProviderFactory(
      ProvidersModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public VigoSessionProvider get() {
    // Each call resolves the Application provider and runs the module method again.
    return vigoSessionProvider(module, applicationProvider.get());
  }

  public static ProvidersModule_VigoSessionProviderFactory create(
      ProvidersModule module, Provider<Application> applicationProvider) {
    return new ProvidersModule_VigoSessionProviderFactory(module, applicationProvider);
  }

  public static VigoSessionProvider vigoSessionProvider(
      ProvidersModule instance, Application application) {
    // A null return from the module method raises a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.vigoSessionProvider(application));
  }
}
