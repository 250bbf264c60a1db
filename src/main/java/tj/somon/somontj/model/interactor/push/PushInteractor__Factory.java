/*
 * Builds a PushInteractor from a navigation Router, schedulers, the saved-search repository and
 * the common repository, all taken from the requesting scope. Every call returns a new instance,
 * and the factory reports no scope or singleton annotation.
 */
package tj.somon.somontj.model.interactor.push;

import ru.terrakok.cicerone.Router;

import tj.somon.somontj.domain.favorites.searches.SearchRepository;
import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.model.system.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class PushInteractor__Factory implements Factory<PushInteractor> {
  @Override
  public PushInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Router is resolved like any other dependency, so the requesting scope or one of its parents
    // must supply it.
    Router router = targetScope.getInstance(Router.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    SearchRepository searchRepository = targetScope.getInstance(SearchRepository.class);
    CommonRepository commonRepository = targetScope.getInstance(CommonRepository.class);
    // The argument order matches the fetch order above: router, schedulers, search repository,
    // common repository.
    return new PushInteractor(router, schedulersProvider, searchRepository, commonRepository);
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
