/*
 * Dagger factory for the Resources binding: each get calls AppModule.resourceProvider afresh with
 * no caching. A null return throws at once from checkNotNullFromProvides, and the static
 * resourceProvider method does the same for a module passed in.
 */
package tj.somon.somontj.di.module;

import android.content.res.Resources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ResourceProviderFactory implements Factory<Resources> {
  private final AppModule module;

  public AppModule_ResourceProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    return resourceProvider(module);
  }

  public static AppModule_ResourceProviderFactory create(AppModule module) {
    return new AppModule_ResourceProviderFactory(module);
  }

  public static Resources resourceProvider(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.resourceProvider());
  }
}
