/*
 * Creates a TranslateInteractor with a TranslateRepository looked up in the requesting scope. A
 * new instance is made on every call, and there is no scope annotation.
 */
package tj.somon.somontj.model.interactor.translate;

import tj.somon.somontj.model.repository.translate.TranslateRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class TranslateInteractor__Factory implements Factory<TranslateInteractor> {
  @Override
  public TranslateInteractor createInstance(Scope scope) {
    // The target scope is resolved inline because this is the only dependency.
    TranslateRepository translateRepository = getTargetScope(scope).getInstance(TranslateRepository.class);
    return new TranslateInteractor(translateRepository);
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
