/*
 * Turns a CreateAdDependencies into a FeatureApiCreateAd by calling
 * FeatureCreateAdModule.provideCreateAdFeature, with a non-null check on the result. The
 * dependencies arrive as a Provider, a type that the dependencies factory in this package also
 * implements, so the two factories can be chained.
 */
package tj.somon.somontj.presentation.createadvert.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureCreateAdModule_ProvideCreateAdFeatureFactory implements Factory<FeatureApiCreateAd> {
  private final FeatureCreateAdModule module;

  private final Provider<CreateAdDependencies> dependenciesProvider;

  public FeatureCreateAdModule_ProvideCreateAdFeatureFactory(FeatureCreateAdModule module,
      Provider<CreateAdDependencies> dependenciesProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public FeatureApiCreateAd get() {
    // The dependencies provider is resolved on every call, and a null result from the module
    // method throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideCreateAdFeature(dependenciesProvider.get()));
  }

  public static FeatureCreateAdModule_ProvideCreateAdFeatureFactory create(FeatureCreateAdModule module,
      Provider<CreateAdDependencies> dependenciesProvider) {
    return new FeatureCreateAdModule_ProvideCreateAdFeatureFactory(module, dependenciesProvider);
  }

  /**
   * Proxies {@link FeatureCreateAdModule#provideCreateAdFeature(CreateAdDependencies)}.
   */
  public static FeatureApiCreateAd provideCreateAdFeature(FeatureCreateAdModule instance,
      CreateAdDependencies dependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideCreateAdFeature(dependencies));
  }
}
