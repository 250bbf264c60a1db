/*
 * Dagger factory for the LocalCiceroneHolder binding. Each get calls the module, which builds a
 * new holder every time, so this factory alone would hand out separate Cicerone maps; one router
 * per key across screens relies on the component caching the result for the Singleton scope. A
 * null return throws from checkNotNullFromProvides.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import tj.somon.somontj.di.LocalCiceroneHolder;

public final class LocalNavigationModule_ProvideLocalNavigationHolderFactory implements Factory<LocalCiceroneHolder> {
  private final LocalNavigationModule module;

  public LocalNavigationModule_ProvideLocalNavigationHolderFactory(LocalNavigationModule module) {
    this.module = module;
  }

  @Override
  public LocalCiceroneHolder get() {
    return provideLocalNavigationHolder(module);
  }

  public static LocalNavigationModule_ProvideLocalNavigationHolderFactory create(LocalNavigationModule module) {
    return new LocalNavigationModule_ProvideLocalNavigationHolderFactory(module);
  }

  public static LocalCiceroneHolder provideLocalNavigationHolder(LocalNavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalNavigationHolder());
  }
}
