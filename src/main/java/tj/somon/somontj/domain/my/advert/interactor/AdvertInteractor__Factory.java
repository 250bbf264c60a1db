/*
 * Builds an AdvertInteractor for Toothpick from four dependencies looked up in the supplied scope:
 * RemoteAdvertRepository, AdvertRepository, CloudinaryRepository and SchedulersProvider.
 * getTargetScope returns that scope unchanged, and both annotation flags report false.
 */
package tj.somon.somontj.domain.my.advert.interactor;

import tj.somon.somontj.domain.my.advert.repository.AdvertRepository;
import tj.somon.somontj.domain.my.advert.repository.CloudinaryRepository;
import tj.somon.somontj.domain.my.advert.repository.RemoteAdvertRepository;
import tj.somon.somontj.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class AdvertInteractor__Factory implements Factory<AdvertInteractor> {

  @SuppressWarnings("unchecked")
  @Override public AdvertInteractor createInstance(Scope scope) {
    // Arguments are passed by position, so these lookups must stay in the same order as the
    // AdvertInteractor constructor's parameters.
    return new AdvertInteractor(
          getTargetScope(scope).getInstance(RemoteAdvertRepository.class),
          getTargetScope(scope).getInstance(AdvertRepository.class),
          getTargetScope(scope).getInstance(CloudinaryRepository.class),
          getTargetScope(scope).getInstance(SchedulersProvider.class)
        );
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
