package tj.somon.somontj.domain.profile;

import toothpick.Factory;
import toothpick.Scope;

// This class is generated. Do not modify.
@SuppressWarnings("unchecked")
public final class ProfileInteractor__Factory implements Factory<ProfileInteractor> {
  /**
   * getTargetScope returns its argument, so ProfileRepository is resolved from the calling scope
   * and a new interactor is built on each call.
   */
  @Override public ProfileInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ProfileRepository profileRepository = targetScope.getInstance(ProfileRepository.class);
    return new ProfileInteractor(profileRepository);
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
