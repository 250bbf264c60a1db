/*
 * Produces a YandexAdQueue from AppModule.provideYandexAdQueue, which takes no dependencies. Each
 * get() calls the module method again, since no instance is stored here.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tj.somon.somontj.helper.YandexAdQueue;

public final class AppModule_ProvideYandexAdQueueFactory implements Factory<YandexAdQueue> {
  private AppModule module;

  public AppModule_ProvideYandexAdQueueFactory(AppModule module) {
    this.module = module;
  }

  public static AppModule_ProvideYandexAdQueueFactory create(AppModule module) {
    return new AppModule_ProvideYandexAdQueueFactory(module);
  }

  @Override
  public YandexAdQueue get() {
    return provideYandexAdQueue(module);
  }

  public static YandexAdQueue provideYandexAdQueue(AppModule instance) {
    // Null from the module method raises a NullPointerException instead of being handed to the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideYandexAdQueue());
  }
}
