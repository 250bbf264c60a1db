/*
 * Provides the String returned by ApiServiceModule.getSurveyUrl, which takes no inputs, and
 * rejects a null result.
 */
package tj.somon.somontj.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceModule_GetSurveyUrlFactory implements Factory<String> {
  private final ApiServiceModule module;

  public ApiServiceModule_GetSurveyUrlFactory(ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Each call asks the module again; nothing is stored in this class.
    return getSurveyUrl(module);
  }

  public static ApiServiceModule_GetSurveyUrlFactory create(ApiServiceModule module) {
    return new ApiServiceModule_GetSurveyUrlFactory(module);
  }

  public static String getSurveyUrl(ApiServiceModule instance) {
    // A null value fails fast with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getSurveyUrl());
  }
}
