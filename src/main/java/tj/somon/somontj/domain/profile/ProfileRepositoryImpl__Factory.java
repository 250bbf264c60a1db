package tj.somon.somontj.domain.profile;

import tj.somon.somontj.retrofit.ApiService;

import toothpick.Factory;
import toothpick.Scope;

// This class is generated. Do not modify.
@SuppressWarnings("unchecked")
public final class ProfileRepositoryImpl__Factory implements Factory<ProfileRepositoryImpl> {
  /**
   * ApiService is looked up in the calling scope itself. No scope annotation is reported, so
   * instances are never shared through this factory.
   */
  @Override public ProfileRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ApiService apiService = targetScope.getInstance(ApiService.class);
    return new ProfileRepositoryImpl(apiService);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
