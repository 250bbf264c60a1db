/*
 * Provides the String returned by ApiServiceModule.getCurrency, which needs no inputs, and rejects
 * a null result.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceModule_GetCurrencyFactory implements Factory<String> {
  private final ApiServiceModule module;

  public ApiServiceModule_GetCurrencyFactory(ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // The module is asked again on every call; nothing is stored in this class.
    return getCurrency(module);
  }

  public static ApiServiceModule_GetCurrencyFactory create(ApiServiceModule module) {
    return new ApiServiceModule_GetCurrencyFactory(module);
  }

  public static String getCurrency(ApiServiceModule instance) {
    // A null value fails fast with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getCurrency());
  }
}
