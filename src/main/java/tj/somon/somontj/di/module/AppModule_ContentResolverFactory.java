/*
 * Produces a ContentResolver by giving the Context from contextProvider to
 * AppModule.contentResolver. The Context is fetched on each get(), not at construction, and no
 * result is kept between calls.
 */
package tj.somon.somontj.di.module;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ContentResolverFactory implements Factory<ContentResolver> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ContentResolverFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    // Each call fetches a fresh Context from the provider and calls the module again.
    return contentResolver(module, contextProvider.get());
  }

  public static AppModule_ContentResolverFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ContentResolverFactory(module, contextProvider);
  }

  public static ContentResolver contentResolver(AppModule instance, Context context) {
    // A null return from the module method is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.contentResolver(context));
  }
}
