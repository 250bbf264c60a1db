/*
 * Provides the String returned by ApiServiceModule.getServerUrl, which takes no inputs, and
 * rejects a null result.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceModule_GetServerUrlFactory implements Factory<String> {
  private final ApiServiceModule module;

  public ApiServiceModule_GetServerUrlFactory(ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Each call asks the module again; nothing is stored in this class.
    return getServerUrl(module);
  }

  public static ApiServiceModule_GetServerUrlFactory create(ApiServiceModule module) {
    return new ApiServiceModule_GetServerUrlFactory(module);
  }

  public static String getServerUrl(ApiServiceModule instance) {
    // A null value fails fast with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getServerUrl());
  }
}
