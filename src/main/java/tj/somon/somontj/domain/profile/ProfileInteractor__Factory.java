/*
 * Tells Toothpick how to produce a ProfileInteractor: it pulls a ProfileRepository, a PrefManager
 * and a SchedulersProvider from the requesting scope and passes them to ProfileInteractorImpl. No
 * scope or singleton annotation is reported, so a new object is built for every request.
 */
package tj.somon.somontj.domain.profile;

import tj.somon.somontj.model.system.PrefManager;
import tj.somon.somontj.model.system.SchedulersProvider;
import toothpick.Factory;
import toothpick.Scope;

// This class is generated. Do not modify.
@SuppressWarnings("unchecked")
public final class ProfileInteractor__Factory implements Factory<ProfileInteractor> {
  @Override public ProfileInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ProfileRepository profileRepository = targetScope.getInstance(ProfileRepository.class);
    PrefManager prefManager = targetScope.getInstance(PrefManager.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    // A request for the ProfileInteractor type is answered with a ProfileInteractorImpl, so
    // callers depend only on the interface.
    return new ProfileInteractorImpl(profileRepository, prefManager, schedulersProvider);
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
