/*
 * Dagger factory for the Application binding: each get calls AppModule.application again with no
 * caching of its own. A null result throws at once from checkNotNullFromProvides, and the static
 * application method does the same for a module passed in.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import tj.somon.somontj.Application;

public final class AppModule_ApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public AppModule_ApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return application(module);
  }

  public static AppModule_ApplicationFactory create(AppModule module) {
    return new AppModule_ApplicationFactory(module);
  }

  public static Application application(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.application());
  }
}
