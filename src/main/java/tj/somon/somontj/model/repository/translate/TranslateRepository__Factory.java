/*
 * Builds a TranslateRepository for Toothpick from six dependencies in the requesting scope: a
 * SchedulersProvider, TranslateApiService, ApiService, ResourceManager, FileManager and Context.
 * Each createInstance call resolves them all from one scope and returns a new repository; no
 * instance is cached.
 */
package tj.somon.somontj.model.repository.translate;

import toothpick.Factory;
import toothpick.Scope;

public final class TranslateRepository__Factory implements Factory<TranslateRepository> {
  @Override
  @SuppressWarnings("unchecked")
  public TranslateRepository createInstance(Scope scope) {
    // All six lookups go through this single scope, the one the request came in on, and the
    // constructor call passes them in the same order they are fetched.
    Scope targetScope = getTargetScope(scope);
    tj.somon.somontj.model.system.SchedulersProvider schedulersProvider = targetScope.getInstance(tj.somon.somontj.model.system.SchedulersProvider.class);
    tj.somon.somontj.retrofit.TranslateApiService translateApiService = targetScope.getInstance(tj.somon.somontj.retrofit.TranslateApiService.class);
    tj.somon.somontj.retrofit.ApiService apiService = targetScope.getInstance(tj.somon.somontj.retrofit.ApiService.class);
    tj.somon.somontj.model.system.ResourceManager resourceManager = targetScope.getInstance(tj.somon.somontj.model.system.ResourceManager.class);
    tj.somon.somontj.model.system.FileManager fileManager = targetScope.getInstance(tj.somon.somontj.model.system.FileManager.class);
    android.content.Context context = targetScope.getInstance(android.content.Context.class);
    return new TranslateRepository(schedulersProvider, translateApiService, apiService, resourceManager, fileManager, context);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

}
